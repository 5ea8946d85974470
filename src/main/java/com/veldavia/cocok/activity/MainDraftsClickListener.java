/*
 * Opens the drafts list from the main screen and schedules MainDrawerCloseTask on the drawer, then
 * records the click with the analytics helper.
 */
package com.veldavia.cocok.activity;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class MainDraftsClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainDraftsClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        MainActivity mainActivity = activity;
        mainActivity.startActivity(new Intent(mainActivity, DraftsBoxListActivity.class));
        // The close task runs 500 ms after the new activity is started and closes the end drawer
        // only if it is still open at that point.
        activity.drawerLayout.postDelayed(new MainDrawerCloseTask(this), 500);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
