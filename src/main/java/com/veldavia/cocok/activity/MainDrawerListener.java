/*
 * Drawer listener for the main screen. It refreshes the drafts count badge each time the drawer
 * opens and reports open and close events to analytics; slide and state changes are ignored.
 */
package com.veldavia.cocok.activity;

import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.veldavia.cocok.db.DraftsDb;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class MainDrawerListener implements DrawerLayout.DrawerListener {
    final MainActivity activity;

    MainDrawerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onDrawerClosed(@NonNull View view) {
        SensorsDataAutoTrackHelper.trackDrawerClosed(view);
    }

    @Override
    @SensorsDataInstrumented
    public void onDrawerOpened(@NonNull View view) {
        long num = DraftsDb.countDrafts();
        // The database is queried on every open. Zero clears the badge text rather than showing 0,
        // while 3 drafts shows "3".
        if (num > 0L) {
            activity.draftsNumView.setText(num + "");
        } else {
            activity.draftsNumView.setText("");
        }
        SensorsDataAutoTrackHelper.trackDrawerOpened(view);
    }

    @Override
    public void onDrawerSlide(@NonNull View view, float fl) {
    }

    @Override
    public void onDrawerStateChanged(int i) {
    }
}
