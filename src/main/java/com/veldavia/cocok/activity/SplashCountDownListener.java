/*
 * Updates the splash countdown label on each tick. When the countdown ends, it does the same
 * hand-off as a tap on the ad: it shows the guide if guideDone is false, sets adDone and calls
 * tryStartMain.
 */
package com.veldavia.cocok.activity;

import android.view.View;

import com.veldavia.cocok.utils.LogUtils;
import com.veldavia.cocok.widgets.CircleCountDownView;

class SplashCountDownListener implements CircleCountDownView.OnCountDownListener {
    final SplashActivity activity;

    SplashCountDownListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {
        // Remaining milliseconds are shown in whole seconds using integer division, so 2999 ms
        // shows as 2秒.
        activity.countDownView.setText(l / 1000L + "秒");
    }

    @Override
    public void onFinish() {
        LogUtils.log("SplashActivity", "ad finish");
        activity.countDownView.setText("");
        if (!activity.guideDone) {
            activity.splashImage.setVisibility(View.GONE);
            activity.countDownView.setVisibility(View.GONE);
            activity.guiderView.setVisibility(View.VISIBLE);
        }
        activity.adDone = true;
        activity.tryStartMain();
    }
}
