/*
 * Marks the swipe menu closed when its animation ends; the Animator framework also calls
 * onAnimationEnd after cancel(), so a cancelled run clears the flag too.
 */
package com.veldavia.cocok.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SwipeMenuCloseEndListener extends AnimatorListenerAdapter {
    final SwipeMenuView swipeMenuView;

    SwipeMenuCloseEndListener(SwipeMenuView swipeMenuView) {
        this.swipeMenuView = swipeMenuView;
    }


    @Override
    public void onAnimationEnd(Animator animation) {
        swipeMenuView.menuOpen = false;
    }
}
