/*
 * Forwards a click on the collect option to the share dialog's listener, if one is set, then
 * dismisses the dialog either way and reports the click to analytics.
 */
package com.veldavia.cocok.widgets;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CollectClickListener implements View.OnClickListener {
    final ShareDialog2 dialog;

    CollectClickListener(ShareDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onCollect();
        }
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
