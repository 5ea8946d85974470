/*
 * Opens the income screen from the main screen and schedules MyIncomeDrawerCloseTask on the
 * drawer, then records the click with the analytics helper.
 */
package com.veldavia.cocok.activity;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class MainIncomeClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainIncomeClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        MainActivity mainActivity = activity;
        mainActivity.startActivity(new Intent(mainActivity, MyIncomeActivity.class));
        // Closing waits 500 ms after startActivity; the task skips the close when the drawer is no
        // longer open.
        activity.drawerLayout.postDelayed(new MyIncomeDrawerCloseTask(this), 500);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
