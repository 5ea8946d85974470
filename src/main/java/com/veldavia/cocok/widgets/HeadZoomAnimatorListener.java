/*
 * Passes each animated value from a ValueAnimator to the scroll view's setZoom, frame by frame.
 */
package com.veldavia.cocok.widgets;

import android.animation.ValueAnimator;

class HeadZoomAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final HeadZoomScrollView scrollView;

    HeadZoomAnimatorListener(HeadZoomScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator that produces Float values.
        float value = (float) animation.getAnimatedValue();
        scrollView.setZoom(value);
    }
}
