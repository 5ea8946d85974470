/*
 * Reacts to a finished system download. When the broadcast's download id matches the one stored in
 * preferences and the device is online, it clears the hasNewApk flag and opens the package
 * installer on the APK whose name is built from the stored maxVersion.
 */
package com.veldavia.cocok.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.veldavia.cocok.utils.ConnectionUtils;
import com.veldavia.cocok.utils.LogUtils;
import com.veldavia.cocok.utils.PrefUtils;

import java.io.File;

public class DownloadCompleteReceiver extends BroadcastReceiver {

    public static final String TAG = "DownloadCompleteReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

        String maxVersion = PrefUtils.getString2(null,"maxVersion","");

        long downloadId = PrefUtils.getLong(null,"downloadId",0l);
        // A missing extra gives -1 and a missing stored id gives 0, so the two defaults never
        // match each other.
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

        //Checking if the received broadcast is for our enqueued download by matching download id

        if (downloadId == id) {
            // Returns while offline before hasNewApk is cleared, so the flag stays set.
            if(!ConnectionUtils.isConnected()){
                return ;
            }
            PrefUtils.setBoolean(null,"hasNewApk",false);
            // Example: a maxVersion of 2.1.0 gives cocok_2.1.0.apk in the public Downloads folder.
            File apkfile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),"cocok_"+maxVersion+".apk");
            LogUtils.debug(TAG,"apkfile : "+apkfile.toString());
            if(!apkfile.exists()) return;

            Intent install = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is required because the receiver's context is not an activity.
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.setDataAndType(Uri.parse("file://" + apkfile.toString()),
                    "application/vnd.android.package-archive");
            context.startActivity(install);
        }
    }
}
