/*
 * Skip button handler for the avatar dialog: it closes avatarDialog, then calls initTitleBar on
 * AvatarAndNickNameStepActivity, and last reports the click to Sensors Data auto-tracking.
 */
package com.veldavia.cocok.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class AvatarStepSkipClickListener implements View.OnClickListener{
    final AvatarAndNickNameStepActivity activity;

    AvatarStepSkipClickListener(AvatarAndNickNameStepActivity activity){
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.avatarDialog.dismiss();
        activity.initTitleBar();
        // Runs after the dialog and title bar calls, so an exception in either would skip
        // tracking.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
