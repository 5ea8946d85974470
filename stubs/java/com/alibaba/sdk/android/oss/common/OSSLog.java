/* Stand-in for the Aliyun OSS Android SDK (com.alibaba.sdk.android.oss): only what the app calls.
 * Uploads go to the backend stand-in at System property "cocok.server" (HTTP PUT <server>/<objectKey>). */
package com.alibaba.sdk.android.oss.common;

import android.util.Log;

public class OSSLog {
    private static final String TAG = "OSS-Android-SDK";
    /**
     * Logging starts switched on in this stub, whereas the SDK's OSSLog stays silent until
     * enableLog() is called.
     */
    private static volatile boolean enabled = true;

    public static void enableLog() {
        enabled = true;
    }

    public static void disableLog() {
        enabled = false;
    }

    public static boolean isEnableLog() {
        return enabled;
    }

    public static void logDebug(String message) {
        if (enabled) {
            Log.d(TAG, "[Debug]: " + message);
        }
    }

    public static void logError(String message) {
        if (enabled) {
            Log.e(TAG, "[Error]: " + message);
        }
    }
}
