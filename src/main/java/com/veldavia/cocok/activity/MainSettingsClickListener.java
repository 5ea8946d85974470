/*
 * Opens the settings screen from a click on the main screen and schedules NavDrawerCloseTask on
 * the drawer layout.
 */
package com.veldavia.cocok.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class MainSettingsClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainSettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        Activity host = activity;
        host.startActivity(new Intent(host, MySettingActivity.class));
        // NavDrawerCloseTask is posted to run on drawerLayout 500 ms later, after startActivity
        // has already been called, so it does not run inside this click.
        activity.drawerLayout.postDelayed(new NavDrawerCloseTask(this), 500L);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
