/*
 * Handles the female choice in the gender dialog by closing the dialog, updating the activity's
 * gender state and submitting, then labelling the gender view.
 */
package com.veldavia.cocok.activity;

import android.view.View;

import com.veldavia.cocok.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class EditInfoFemaleClickListener implements View.OnClickListener {
  final EditInfoActivity activity;

  EditInfoFemaleClickListener(EditInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    activity.genderDialog.dismiss();
    // 1 = male, 2 = female
    if (activity.gender == 1) {
      activity.gender = 2;
      activity.genderChanged = true;
      activity.submitChanges(false, false, false, true, false, false, false);
    }
    activity.genderView.setText(R.string.female);
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }
}
