/*
 * Ends the splash ad when it is tapped. It stops the countdown, swaps the splash image and
 * countdown for the guide view if guideDone is false, sets adDone and calls tryStartMain.
 */
package com.veldavia.cocok.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SplashAdClickListener implements View.OnClickListener {
    final SplashActivity activity;

    SplashAdClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.countDownView.cancel();
        if (!activity.guideDone) {
            activity.splashImage.setVisibility(View.GONE);
            activity.countDownView.setVisibility(View.GONE);
            activity.guiderView.setVisibility(View.VISIBLE);
        }
        activity.adDone = true;
        activity.tryStartMain();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
