/*
 * Handles the skip button on the splash ad. It sets adClicked, reports a user click, then ends the
 * ad with the same steps as SplashAdClickListener: cancel the countdown, show the guide if needed,
 * set adDone and call tryStartMain.
 */
package com.veldavia.cocok.activity;

import android.view.View;

import com.veldavia.cocok.bean.UserClickBean;
import com.veldavia.cocok.navigation.UserClickReporter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SplashSkipClickListener implements View.OnClickListener {
    final SplashActivity activity;

    SplashSkipClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.adClicked = true;
        UserClickBean click_to_jump_btn = new UserClickBean();
        // The click is reported with hitType 83 before any view changes are made.
        click_to_jump_btn.hitType = 83;
        UserClickReporter.report(click_to_jump_btn);
        activity.countDownView.cancel();
        if (!activity.guideDone) {
            activity.splashImage.setVisibility(View.GONE);
            activity.countDownView.setVisibility(View.GONE);
            activity.guiderView.setVisibility(View.VISIBLE);
        }
        // adDone must be set before tryStartMain so that the call sees the ad step as finished.
        activity.adDone = true;
        activity.tryStartMain();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
