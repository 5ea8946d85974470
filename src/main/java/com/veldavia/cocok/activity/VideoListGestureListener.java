/*
 * Gesture listener for the video list that hides the guide image on a confirmed single tap.
 */
package com.veldavia.cocok.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class VideoListGestureListener extends GestureDetector.SimpleOnGestureListener {
    final VideoListActivity activity;

    VideoListGestureListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        activity.guideImage.setVisibility(View.GONE);
        return true;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // Returning true from onDown lets the detector keep tracking the gesture, which single-tap
        // confirmation needs.
        return true;
    }
}
