/*
 * Routes a click on the splash screen to the activity's onReady method, then records the view
 * click with the Sensors Data analytics helper.
 */
package com.veldavia.cocok.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SplashClickListener implements View.OnClickListener {
    final SplashActivity activity;

    SplashClickListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        activity.onReady();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
