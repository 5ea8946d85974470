/*
 * Upload button handler for the avatar dialog: it calls openCamera on
 * AvatarAndNickNameStepActivity, then reports the click to Sensors Data auto-tracking.
 */
package com.veldavia.cocok.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 开启相机
 */
class AvatarStepUploadClickListener implements View.OnClickListener{
    final AvatarAndNickNameStepActivity activity;

    AvatarStepUploadClickListener(AvatarAndNickNameStepActivity activity){
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dismissed first so the dialog is closed before the camera opens.
        activity.avatarDialog.dismiss();
        activity.openCamera();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
