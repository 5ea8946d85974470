/* Stand-in for the JPush Android SDK (cn.jpush.android): only what the app calls. The served
 * io.github.jpush:jiguang-sdk is the server-side REST client and holds none of these classes. Plain
 * stand-in: a registration id kept per install, aliases, and the broadcasts the app's receiver reads. */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The push connection service; the stand-in holds no connection, so binding gives nothing. */
public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }
}
