/*
 * Routes every touch on the view to VideoDetailActivity's gestureDetector and returns whether the
 * detector consumed it.
 */
package com.veldavia.cocok.activity;

import android.view.MotionEvent;
import android.view.View;

class VideoDetailTouchListener implements View.OnTouchListener {
    final VideoDetailActivity activity;

    VideoDetailTouchListener(VideoDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.gestureDetector.onTouchEvent(event);
    }
}
