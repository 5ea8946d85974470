/*
 * Click handler for a ShareDialog2 button that reports an Instagram share to the dialog's listener
 * and leaves the dialog open, then records the click with the analytics helper.
 */
package com.veldavia.cocok.widgets;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CancelClickListener implements View.OnClickListener {
    final ShareDialog2 dialog;

    CancelClickListener(ShareDialog2 shareDialog2) {
        this.dialog = shareDialog2;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The share callback is skipped when no listener is set, but click tracking still runs.
        if (null != dialog.listener) {
            dialog.listener.onInstagramShare();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
