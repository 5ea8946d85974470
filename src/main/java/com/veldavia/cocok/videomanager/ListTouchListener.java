/*
 * Keeps a gesture that starts on this view away from its parent. On press and move it asks the
 * parent not to intercept touch events, and on lift it allows interception again.
 */
package com.veldavia.cocok.videomanager;

import android.view.MotionEvent;
import android.view.View;

class ListTouchListener implements View.OnTouchListener {
    final LittleVideoListAdapter adapter;

    ListTouchListener(LittleVideoListAdapter adapter) {
        this.adapter=adapter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            view.getParent().requestDisallowInterceptTouchEvent(true);

        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            view.getParent().requestDisallowInterceptTouchEvent(false);
        }
        // Returning false leaves the event unconsumed, so the view still runs its own touch
        // handling.
        return false;
    }
}
