/*
 * Drives the circle countdown's progress from a ValueAnimator: each frame stores the animated
 * fraction and schedules a redraw.
 */
package com.veldavia.cocok.widgets;

import android.animation.ValueAnimator;

class CountDownAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final CircleCountDownView view;

    CountDownAnimatorListener(CircleCountDownView circleCountDownView) {
        view = circleCountDownView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

        view.progress = animation.getAnimatedFraction();

        view.postInvalidate();

        // pendingStart is set by CountDownTickTimer.onFinish, so onFinish fires here once the
        // timer has ended and the fraction reaches 1.
        if (view.countDownListener != null && view.progress == 1.0f && view.pendingStart) {
            view.countDownListener.onFinish();
        }

    }
}
