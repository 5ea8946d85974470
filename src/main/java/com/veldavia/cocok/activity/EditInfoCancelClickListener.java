/*
 * Dismisses the avatar-source dialog, then opens the camera on the edit-profile activity. The
 * click is reported to the analytics helper last.
 */
package com.veldavia.cocok.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class EditInfoCancelClickListener implements View.OnClickListener {
  final EditInfoActivity activity;

  EditInfoCancelClickListener(EditInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    activity.avatarSourceDialog.dismiss();
    activity.openCamera();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }
}
