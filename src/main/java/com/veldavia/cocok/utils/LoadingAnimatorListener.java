/*
 * Drives the loading view's animation: each animator tick stores the animated Integer as the
 * view's frame and invalidates the view, so the next draw uses that frame. The animator must
 * produce Integer values.
 */
package com.veldavia.cocok.utils;

import android.animation.ValueAnimator;

class LoadingAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final ChrysanthemumLoadingView view;

    LoadingAnimatorListener(ChrysanthemumLoadingView indicatorView) {
        this.view = indicatorView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int frameChanged = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        this.view.frame = frameChanged;
        this.view.invalidate();
    }
}
