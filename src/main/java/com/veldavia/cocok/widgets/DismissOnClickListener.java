/*
 * Closes the update dialog when its close button is tapped and reports the click to Sensors
 * Analytics.
 */
package com.veldavia.cocok.widgets;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class DismissOnClickListener implements android.view.View.OnClickListener {
    final UpdateVersionDialog dialog;

    DismissOnClickListener(UpdateVersionDialog updateVersionDialog) {
        dialog = updateVersionDialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
