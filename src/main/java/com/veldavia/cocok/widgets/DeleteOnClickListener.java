/*
 * Handles the dialog's delete button: calls the listener's onCancel when a listener is set,
 * dismisses the dialog, then records the click with Sensors Analytics.
 */
package com.veldavia.cocok.widgets;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class DeleteOnClickListener implements android.view.View.OnClickListener {
    final OperationDialog dialog;

    DeleteOnClickListener(OperationDialog operationDialog) {
        dialog = operationDialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onCancel();
        }
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
