/*
 * Forwards a click on the change-avatar control to the activity's showDialog method, and
 * afterwards records the view click with the Sensors Data analytics helper.
 */
package com.veldavia.cocok.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ChangeAvatarClickListener implements View.OnClickListener {
    final ChangeAvatarActivity activity;

    ChangeAvatarClickListener(ChangeAvatarActivity changeAvatarActivity) {
        this.activity = changeAvatarActivity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        activity.showDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
