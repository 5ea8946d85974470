/*
 * Delegates every conversion and width lookup to ScreenUtils2, so results and the null-context
 * fallback match it exactly.
 */
package com.veldavia.cocok.utils;

import android.content.Context;

/**
 * Screen helpers used by MyReleaseAdapter and RichTextView; the same conversions as
 * {@link ScreenUtils2}.
 */
public class ScreenUtils {

    public static int dp2px(Context context, int dp) {
        return ScreenUtils2.dp2px(context, dp);
    }

    /**
     * The float overload keeps fractional dp, so 1.5dp is rounded once after scaling instead of
     * being cut off first.
     */
    public static int dpToPx(Context context, float dp) {
        return ScreenUtils2.dp2px(context, dp);
    }

    public static int dpToPx(Context context, int dp) {
        return ScreenUtils2.dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils2.getScreenWidth(context);
    }
}
