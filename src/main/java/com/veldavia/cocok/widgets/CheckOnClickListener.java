/*
 * Selects the tab on click; a click on an already checked tab changes nothing, so a click never
 * unchecks it, and every click is reported to the analytics helper.
 */
package com.veldavia.cocok.widgets;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CheckOnClickListener implements View.OnClickListener {
    final TabItemView tabItemView;

    CheckOnClickListener(TabItemView tabItemView) {
        this.tabItemView = tabItemView;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (!tabItemView.checked) {
            tabItemView.setChecked(true);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
