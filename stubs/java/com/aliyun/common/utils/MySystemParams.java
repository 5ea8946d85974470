/* Stand-in for the Aliyun short-video SDK and its open demo modules (com.aliyun.common, com.aliyun.demo,
 * com.aliyun.editor, com.aliyun.qupai.editor, com.aliyun.svideo, com.aliyun.video.common): only what the
 * app calls. Plain work, no camera or renderer: recording writes a small MP4 that describes the video. */
package com.aliyun.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen facts read once from the context's resources. */
public class MySystemParams {
    private static final MySystemParams INSTANCE = new MySystemParams();
    public int screenWidth;
    public int screenHeight;
    public float density;
    public int densityDpi;

    public static MySystemParams getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
        densityDpi = dm.densityDpi;
    }
}
