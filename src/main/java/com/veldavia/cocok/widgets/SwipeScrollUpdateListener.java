/*
 * Scrolls the swipe menu horizontally to each animated value and keeps the vertical scroll at 0;
 * the animator must produce Integer values, or the cast throws.
 */
package com.veldavia.cocok.widgets;

import android.animation.ValueAnimator;

class SwipeScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SwipeMenuView swipeMenuView;

    SwipeScrollUpdateListener(SwipeMenuView swipeMenuView) {
        this.swipeMenuView = swipeMenuView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        swipeMenuView.scrollTo((Integer) animation.getAnimatedValue(), 0);
    }
}
