/* Stand-in for the Aliyun short-video SDK and its open demo modules (com.aliyun.common, com.aliyun.demo,
 * com.aliyun.editor, com.aliyun.qupai.editor, com.aliyun.svideo, com.aliyun.video.common): only what the
 * app calls. Plain work, no camera or renderer: recording writes a small MP4 that describes the video. */
package com.aliyun.demo.recorder.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

public class NotchScreenUtil {
    /** True when the window reports a display cutout (known only once the window is attached). */
    public static boolean checkNotchScreen(Activity activity) {
        if (Build.VERSION.SDK_INT < 28 || activity == null || activity.getWindow() == null) {
            return false;
        }
        View decor = activity.getWindow().peekDecorView();
        WindowInsets insets = decor == null ? null : decor.getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
