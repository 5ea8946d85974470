/*
 * Closes the photo dialog when its cancel button is clicked and reports the click to Sensors Data
 * tracking.
 */
package com.veldavia.cocok.widgets;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PhotoDialogCancelListener implements View.OnClickListener {
    final PhotoActionDialog dialog;

    PhotoDialogCancelListener(PhotoActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
