/*
 * Delegates to ScreenUtils2, so both classes always produce identical pixel values.
 */
package com.veldavia.cocok.utils;

import android.content.Context;

/**
 * dp-to-pixel conversion used by the splash screen; the same rounding as {@link ScreenUtils2}.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return ScreenUtils2.dp2px(context, dp);
    }
}
