/*
 * Click handler that closes its ShareDialog2 without calling the share listener, then records the
 * click with the analytics helper.
 */
package com.veldavia.cocok.widgets;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class DismissClickListener2 implements View.OnClickListener {
    final ShareDialog2 dialog;

    DismissClickListener2(ShareDialog2 shareDialog2) {
        this.dialog = shareDialog2;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
