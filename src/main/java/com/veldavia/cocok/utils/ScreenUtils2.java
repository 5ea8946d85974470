/*
 * Converts dp to pixels and reads screen sizes through one DisplayMetrics lookup. Every int and
 * float entry point goes to dp2px(Context, float), so rounding happens in one place.
 * getStatusBarHeight tries the platform dimension first and only then uses that same converter.
 */
package com.veldavia.cocok.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size and dp-to-pixel conversion. Every converter rounds to the nearest pixel, so 1.5dp at
 * density 3 gives 5px (4.5 rounded up). A null context falls back to the system resources, whose
 * metrics describe the same display.
 */
public class ScreenUtils2 {

    /**
     * Math.round on a float rounds half up: 10dp at density 2.625 gives 26.25, so 26, and 2dp at
     * density 1.75 gives 3.5, so 4.
     */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * getDisplayMetrics(context).density);
    }

    /**
     * Widened to float before scaling, so whole dp values get the same rounding as fractional
     * ones.
     */
    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dipToPx(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dp2pxInt(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dp2pxFromInt(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    /** Width of the display area in pixels. */
    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    /** Height of the display area in pixels. */
    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    /**
     * Height of the system status bar, read from the platform dimension "status_bar_height"; 24dp
     * when the platform does not define it.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        // getIdentifier returns 0 for an unknown name, which is why only a positive id is used.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            int height = resources.getDimensionPixelSize(id);
            // A zero size is treated like a missing resource and falls through to the default.
            if (height > 0) {
                return height;
            }
        }
        // Uses the same null-context fallback as the metrics; at density 3 this gives 72px.
        return dp2px(context, 24f);
    }

    /**
     * The screen sizes and every converter read through here, so a null context always means the
     * system display.
     */
    private static DisplayMetrics getDisplayMetrics(Context context) {
        if (context != null) {
            return context.getResources().getDisplayMetrics();
        }
        return Resources.getSystem().getDisplayMetrics();
    }
}
