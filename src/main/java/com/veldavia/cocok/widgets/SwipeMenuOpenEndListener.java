/*
 * Sets the swipe menu's open flag when its animation ends; the Animator framework also calls
 * onAnimationEnd after cancel(), so a cancelled run sets the flag as well.
 */
package com.veldavia.cocok.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SwipeMenuOpenEndListener extends AnimatorListenerAdapter {
    final SwipeMenuView swipeMenuView;

    SwipeMenuOpenEndListener(SwipeMenuView swipeMenuView) {
        this.swipeMenuView = swipeMenuView;
    }


    @Override
    public void onAnimationEnd(Animator animation) {
        swipeMenuView.menuOpen = true;
    }
}
