/*
 * Routes a click on the change-avatar back control to the activity's back handling, then reports
 * the click to the Sensors Data analytics helper.
 */
package com.veldavia.cocok.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ChangeAvatarBackClickListener implements View.OnClickListener {
    final ChangeAvatarActivity activity;

    ChangeAvatarBackClickListener(ChangeAvatarActivity changeAvatarActivity) {
        this.activity = changeAvatarActivity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Runs back handling before the analytics call, so the click is tracked after navigation
        // has been requested.
        activity.onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
