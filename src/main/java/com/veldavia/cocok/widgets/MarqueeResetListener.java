/*
 * At the end of a marquee animation, advances currentIndex, puts the text back at baseY, clears
 * isAnimating and redraws, so the next item starts from the base line.
 */
package com.veldavia.cocok.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class MarqueeResetListener extends AnimatorListenerAdapter {
    final MarqueeTextView view;

    MarqueeResetListener(MarqueeTextView marqueeTextView) {
        view = marqueeTextView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.currentIndex = view.currentIndex + 1;
        view.textY = view.baseY;
        view.isAnimating = false;
        view.postInvalidate();
    }
}
