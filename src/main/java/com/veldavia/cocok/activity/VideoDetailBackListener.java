/*
 * Forwards a tap on the back control to the video detail activity's onBackPressed, so it takes the
 * same path as the system back key, then reports the click to the Sensors Data auto-track helper.
 */
package com.veldavia.cocok.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class VideoDetailBackListener implements View.OnClickListener {
    final VideoDetailActivity activity;

    VideoDetailBackListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // 执行返回逻辑
        activity.onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
