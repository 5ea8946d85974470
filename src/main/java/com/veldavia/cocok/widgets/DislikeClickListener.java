/*
 * Calls onDislike on the share dialog's listener when one is set, then dismisses the dialog
 * whether or not a listener exists, and reports the click to analytics.
 */
package com.veldavia.cocok.widgets;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class DislikeClickListener implements View.OnClickListener {
    final ShareDialog2 dialog;

    DislikeClickListener(ShareDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onDislike();
        }
        dialog.dismiss();
        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
