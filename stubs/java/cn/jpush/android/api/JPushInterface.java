/* Stand-in for the JPush Android SDK (cn.jpush.android): only what the app calls. The served
 * io.github.jpush:jiguang-sdk is the server-side REST client and holds none of these classes. Plain
 * stand-in: a registration id kept per install, aliases, and the broadcasts the app's receiver reads. */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Collections;
import java.util.UUID;
import java.util.regex.Pattern;

import standin.sdks.Backend;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    /** gotResult codes. */
    public static final int RESULT_OK = 0;
    public static final int RESULT_NOT_INITIALIZED = 6001;
    public static final int RESULT_INVALID_ALIAS = 6003;

    private static final String TAG = "JPush";
    private static final String PREFS = "cn.jpush.standin";
    private static final Pattern ALIAS = Pattern.compile("[A-Za-z0-9_@!#$&*+=.|\\u4e00-\\u9fa5]{1,40}");

    private static volatile boolean debug;
    private static volatile boolean initialized;

    public static void setDebugMode(boolean enable) {
        debug = enable;
    }

    /** Starts push: makes (once per install) a registration id and announces it to the app. */
    public static void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            // The id here is a random 18-character hex value made locally, stored in shared
            // preferences and broadcast at once. The JPush SDK instead gets its registration id
            // from its servers after connecting.
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 18);
            prefs.edit().putString("registration_id", id).apply();
        }
        initialized = true;
        if (debug) {
            Log.d(TAG, "init, registration id " + id);
        }
        Intent intent = new Intent(ACTION_REGISTRATION_ID);
        intent.setPackage(app.getPackageName());
        intent.addCategory(app.getPackageName());
        intent.putExtra(EXTRA_REGISTRATION_ID, id);
        app.sendBroadcast(intent);
    }

    /** The registration id, or "" before init. */
    public static String getRegistrationID(Context context) {
        if (context == null) {
            return "";
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("registration_id", "");
    }

    /** Sets the alias; the result reaches callback on the main looper. */
    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        final int code;
        if (!initialized || getRegistrationID(context).isEmpty()) {
            code = RESULT_NOT_INITIALIZED;
        } else if (alias == null || !ALIAS.matcher(alias).matches()) {
            code = RESULT_INVALID_ALIAS;
        } else {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            // The alias is only stored in shared preferences, and the result is posted straight to
            // the main looper. The JPush SDK sends the alias to its servers and reports their
            // answer.
            app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
            code = RESULT_OK;
        }
        if (debug) {
            Log.d(TAG, "setAlias " + alias + " -> " + code);
        }
        if (callback != null) {
            Backend.runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(code, alias, Collections.<String>emptySet());
                }
            });
        }
    }

    /** The alias last set, or null. */
    public static String getAlias(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("alias", null);
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
