/*
 * Shows toasts using UserSessionManager's context. Null or empty messages are ignored, and show2
 * always uses the short duration.
 */
package com.veldavia.cocok.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {
    private static final String TAG = "ToastUtil";

    public static void show2(String message) {
        showWithDuration(message, Toast.LENGTH_SHORT);
    }

    public static void showWithDuration(String message, int duration) {
        if (!TextUtils.isEmpty(message)) {
            Context context = UserSessionManager.getContext();
            // duration is passed to Toast unchanged.
            Toast.makeText(context, message, duration).show();
        }
    }
}
