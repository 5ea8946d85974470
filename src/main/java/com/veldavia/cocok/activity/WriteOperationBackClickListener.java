/*
 * Click handler that runs the activity's onBackPressed, the same handling as the system back key,
 * and then logs the click with the analytics helper.
 */
package com.veldavia.cocok.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class WriteOperationBackClickListener implements View.OnClickListener {
    final WriteOprationActivity activity;

    WriteOperationBackClickListener(WriteOprationActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
