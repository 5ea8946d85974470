package com.veldavia.cocok.widgets;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Handles the dialog's edit button: calls the listener's onConfirm when a listener is set,
 * dismisses the dialog, then records the click with Sensors Analytics.
 */
class EditOnClickListener implements android.view.View.OnClickListener {
    final OperationDialog dialog;

    EditOnClickListener(OperationDialog operationDialog) {
        dialog = operationDialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onConfirm();
        }
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
