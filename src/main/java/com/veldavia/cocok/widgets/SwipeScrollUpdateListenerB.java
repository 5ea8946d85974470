/*
 * Moves the swipe menu's horizontal scroll to every animated value with the vertical offset fixed
 * at 0; the animator must produce Integer values, or the cast fails.
 */
package com.veldavia.cocok.widgets;

import android.animation.ValueAnimator;

class SwipeScrollUpdateListenerB implements ValueAnimator.AnimatorUpdateListener {
    final SwipeMenuView swipeMenuView;

    SwipeScrollUpdateListenerB(SwipeMenuView swipeMenuView) {
        this.swipeMenuView = swipeMenuView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        swipeMenuView.scrollTo((Integer) animation.getAnimatedValue(), 0);
    }
}
