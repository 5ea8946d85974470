/*
 * When a marquee animation ends, clears the view's animating flag, flips its direction flag,
 * restores the initial scroll offset and asks for a redraw.
 */
package com.veldavia.cocok.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class MarqueeAnimationEndListener extends AnimatorListenerAdapter {
    final MarqueeTextView marquee;

    MarqueeAnimationEndListener(MarqueeTextView marquee) {
        this.marquee = marquee;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        marquee.isAnimating = false;
        marquee.isReversed = !marquee.isReversed;
        marquee.scrollOffset = marquee.initialScrollOffset;
        // postInvalidate can be called from any thread, not only the UI thread.
        marquee.postInvalidate();
    }
}
