/*
 * Click handler that expands the bottom panel of VideoDetailActivity by hiding bottomContainer and
 * showing bottomLayout, the reverse of HidePanelClickListener, so after either click exactly one
 * of the two is visible.
 */
package com.veldavia.cocok.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

//展示底部面板监听器
class ShowPanelClickListener implements View.OnClickListener {
    final VideoDetailActivity activity;
    ShowPanelClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.bottomContainer.setVisibility(View.GONE);
        activity.bottomLayout.setVisibility(View.VISIBLE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
