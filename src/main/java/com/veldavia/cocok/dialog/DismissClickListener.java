/*
 * Closes the BottomMenuDialog it was built with when the view is clicked, then reports the click
 * to SensorsDataAutoTrackHelper. BottomMenuDialog attaches it to its cancel button.
 */
package com.veldavia.cocok.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 取消点击
 */

class DismissClickListener implements View.OnClickListener {
    final BottomMenuDialog dialog;

    DismissClickListener(BottomMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
