package com.veldavia.cocok.widgets;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Forwards the click to enterListener when one is set, then records it with Sensors Analytics.
 */
class GuiderOnClickListener implements android.view.View.OnClickListener {
    final GuiderView guiderView;

    GuiderOnClickListener(GuiderView guiderView) {
        this.guiderView = guiderView;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (guiderView.enterListener != null) {
            guiderView.enterListener.onEnter();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
