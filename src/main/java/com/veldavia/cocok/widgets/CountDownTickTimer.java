/*
 * Adapts the platform CountDownTimer to the circle countdown view, passing each tick to its
 * countDownListener and flagging when time runs out.
 */
package com.veldavia.cocok.widgets;

import android.os.CountDownTimer;

class CountDownTickTimer extends CountDownTimer {
    final CircleCountDownView view;

    CountDownTickTimer(CircleCountDownView circleCountDownView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        view = circleCountDownView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if(view.countDownListener!=null){
            view.countDownListener.onTick(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        // Set before the check so CountDownAnimatorListener can fire onFinish later if the
        // animation has not yet reached fraction 1.
        view.pendingStart = true;
        if (view.countDownListener!= null&&view.progress==1.0f)
            view.countDownListener.onFinish();

    }
}
