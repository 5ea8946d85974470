/*
 * Click listener that opens the share board of the VideoDetailActivity it was built with, through
 * showShareBoard, and then reports the click to Sensors Data tracking.
 */
package com.veldavia.cocok.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

// 点击事件监听器
class VideoDetailClickListener2 implements View.OnClickListener {
    final VideoDetailActivity activity;

    VideoDetailClickListener2( VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.showShareBoard();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
