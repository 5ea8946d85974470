/*
 * Dismisses the avatar-source dialog, then opens the photo album on the edit-profile activity. The
 * click is reported to the analytics helper last.
 */
package com.veldavia.cocok.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class EditInfoDismissClickListener implements View.OnClickListener {
  final EditInfoActivity activity;

  EditInfoDismissClickListener(EditInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    activity.avatarSourceDialog.dismiss();
    activity.openAlbum();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }
}
