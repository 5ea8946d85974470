/*
 * Calls onDownload on the share dialog's listener when one is set, dismisses the dialog in both
 * cases, and reports the click to analytics.
 */
package com.veldavia.cocok.widgets;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class DownloadClickListener implements View.OnClickListener {
    final ShareDialog2 dialog;

    DownloadClickListener(ShareDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onDownload();
        }
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
