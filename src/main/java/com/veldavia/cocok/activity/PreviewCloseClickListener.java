/*
 * Close button handler for AlivcLittlePreviewActivity: it finishes the activity, then reports the
 * click to Sensors Data auto-tracking. finish only schedules teardown, so the tracking call still
 * runs.
 */
package com.veldavia.cocok.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PreviewCloseClickListener implements View.OnClickListener{
    final AlivcLittlePreviewActivity activity;

    PreviewCloseClickListener(AlivcLittlePreviewActivity activity){
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
