/*
 * Routes each touch to the activity's gestureDetector; the detector's return value decides whether
 * the touch is consumed.
 */
package com.veldavia.cocok.activity;

import android.view.MotionEvent;
import android.view.View;

class VideoListTouchListener implements View.OnTouchListener {
    final VideoListActivity activity;

    VideoListTouchListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.gestureDetector.onTouchEvent(event);
    }
}
