/*
 * Forwards every touch on the attached view to the list view's gesture detector, and returns the
 * detector's result as the consumed flag.
 */
package com.veldavia.cocok.videomanager;

import android.view.MotionEvent;
import android.view.View;

class TouchForwardListener implements View.OnTouchListener {
    final AlivcVideoListView view;
    TouchForwardListener(AlivcVideoListView view){
        this.view=view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return view.gestureDetector.onTouchEvent(event);
    }
}
