/*
 * Calls the text view's onScrollEnd once the marquee animation ends, after the adapter's default
 * handling.
 */
package com.veldavia.cocok.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class MarqueeAnimationEndListener2 extends AnimatorListenerAdapter {
    final MarqueeTextView view;

    MarqueeAnimationEndListener2(MarqueeTextView marqueeTextView) {
        view = marqueeTextView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.onScrollEnd();
    }
}
