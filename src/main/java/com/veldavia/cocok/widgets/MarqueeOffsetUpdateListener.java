/*
 * Moves the marquee text up as its animator runs: each frame sets textY from the animated offset
 * and redraws.
 */
package com.veldavia.cocok.widgets;

import android.animation.ValueAnimator;

class MarqueeOffsetUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final MarqueeTextView view;

    MarqueeOffsetUpdateListener(MarqueeTextView marqueeTextView) {
        view = marqueeTextView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float offset = (Float) animation.getAnimatedValue();
        // Example: baseY 100, scrollDistance 40, offset 0.5 gives textY 80; the int cast
        // truncates.
        view.textY = (int) (view.baseY - offset * view.scrollDistance * 1.0f);
        view.postInvalidate();
    }
}
