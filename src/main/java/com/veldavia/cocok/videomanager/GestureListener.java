/*
 * Detects taps on the video list view. A second press within clickInterval of the previous one
 * triggers onDoubleClick. A confirmed single tap triggers onSingleTap, but only while the view is
 * shown.
 */
package com.veldavia.cocok.videomanager;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final AlivcVideoListView view;
    GestureListener(AlivcVideoListView view){
        this.view=view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        long time = System.currentTimeMillis();
        // For example, with clickInterval 300 and presses at 1000 ms and 1200 ms, 200 is less than
        // 300, so a double click fires.
        if (time - view.lastClickTime < view.clickInterval) {
            //两次按下的间隔小于阈值,触发双击
            view.onDoubleClick();
        }
        // This is updated on every press, so a third quick press pairs with the second and fires
        // again.
        view.lastClickTime = time;
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (view.isShown()) {
            view.onSingleTap();
        }
        return true;
    }
}
