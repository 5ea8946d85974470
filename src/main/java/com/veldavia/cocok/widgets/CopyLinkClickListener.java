/*
 * Click handler for the share sheet's copy-link item: it runs the listener callback on
 * ShareDialog2 if one is set, dismisses the dialog, and then reports the click to analytics.
 */
package com.veldavia.cocok.widgets;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * "Copy link" in the share sheet: tells the listener (if any), then closes the sheet.
 */
class CopyLinkClickListener implements View.OnClickListener {
    final ShareDialog2 dialog;

    CopyLinkClickListener(ShareDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onCopyLink();
        }
        dialog.dismiss();
        // Sends the click to the Sensors Data SDK's automatic view-click tracking, after the
        // dialog work is done.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
