/*
 * Click handler for a ShareDialog2 button that reports a WhatsApp share to the dialog's listener,
 * closes the dialog, then records the click for analytics.
 */
package com.veldavia.cocok.widgets;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ConfirmClickListener implements View.OnClickListener {
    final ShareDialog2 dialog;

    ConfirmClickListener(ShareDialog2 shareDialog2) {
        this.dialog = shareDialog2;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (null != dialog.listener) {
            dialog.listener.onWhatsAppShare();
        }
        // Dismissal happens whether or not a listener was set.
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
