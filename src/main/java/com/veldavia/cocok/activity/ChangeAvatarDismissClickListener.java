/*
 * Click handler for an option in the avatar chooser dialog. It closes the dialog held in the
 * activity's dialog field, calls openCamera, and then records the click with the analytics helper.
 */
package com.veldavia.cocok.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ChangeAvatarDismissClickListener implements View.OnClickListener {
    final ChangeAvatarActivity activity;

    ChangeAvatarDismissClickListener(ChangeAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.openCamera();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
