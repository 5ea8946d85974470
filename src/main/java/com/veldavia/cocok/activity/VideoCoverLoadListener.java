/*
 * Sizes the video detail cover view once its bitmap loads, choosing between fitting the screen
 * width and fitting the screen height from the image and screen aspect ratios; a failed load
 * changes nothing.
 */
package com.veldavia.cocok.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.ViewGroup;

import com.aliyun.video.common.utils.image.ImageLoaderRequestListener;
import com.veldavia.cocok.utils.ScreenUtils2;

class VideoCoverLoadListener implements ImageLoaderRequestListener<Bitmap> {
    final VideoDetailActivity activity;

    VideoCoverLoadListener(VideoDetailActivity videoDetailActivity) {
        this.activity = videoDetailActivity;
    }

    @Override
    public boolean onLoadFailed(String str, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap bitmap, boolean isFirstResource) {
        ViewGroup.LayoutParams layoutParams;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Both ratios are width over height; for example a 720x1280 cover gives 0.5625 and a
        // 1080x2340 screen gives about 0.4615.
        float aspectRatio = ((float) width) / ((float) height);
        float screenRatio = ((float) activity.screenSize.x) / ((float) activity.screenSize.y);
        Log.d(VideoDetailActivity.TAG, "aspectRatio : " + aspectRatio + " ,screenRatio : " + screenRatio + "\n mScreenPoint : " + activity.screenSize.toString());
        // Covers close to 9:16 on narrower screens are fitted to the screen height, all others to the screen width
        if (!(((double) aspectRatio) <= 0.5725d && ((double) aspectRatio) >= 0.5525d && ((double) screenRatio) < 0.5525d)) {
            float targetWidth = (float) activity.screenSize.x;
            layoutParams = activity.coverView.getLayoutParams();
            // Keeps the bitmap's proportions at full screen width; a 1280x720 cover on a 1080-wide
            // screen gets height 1080*720/1280 = 607.5, stored as 607.
            float targetHeight = (targetWidth * ((float) bitmap.getHeight())) / ((float) bitmap.getWidth());
            layoutParams.width = (int) targetWidth;
            layoutParams.height = (int) targetHeight;
            activity.coverView.setLayoutParams(layoutParams);
            Log.d(VideoDetailActivity.TAG, "bitmap width : " + targetWidth + " height : " + targetHeight);
        } else {
            // Height comes from ScreenUtils2 rather than screenSize.y; a 720x1280 cover with
            // screen height 2340 gets width 720*2340/1280 = 1316, wider than a 1080 screen.
            float targetHeight = (float) ScreenUtils2.getScreenHeight(activity);
            float targetWidth = (((float) bitmap.getWidth()) * targetHeight) / ((float) bitmap.getHeight());
            layoutParams = activity.coverView.getLayoutParams();
            layoutParams.width = (int) targetWidth;
            layoutParams.height = (int) targetHeight;
            activity.coverView.setLayoutParams(layoutParams);
        }
        return false;
    }
}
