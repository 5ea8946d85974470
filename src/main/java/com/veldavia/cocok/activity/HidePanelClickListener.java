/*
 * Click handler that collapses the bottom panel of VideoDetailActivity by hiding bottomLayout and
 * showing bottomContainer; ShowPanelClickListener does the opposite swap, so after either click
 * exactly one of the two is visible.
 */
package com.veldavia.cocok.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

//隐藏底部面板监听器
class HidePanelClickListener implements View.OnClickListener {
    final VideoDetailActivity activity;
    HidePanelClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.bottomLayout.setVisibility(View.GONE);
        activity.bottomContainer.setVisibility(View.VISIBLE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
