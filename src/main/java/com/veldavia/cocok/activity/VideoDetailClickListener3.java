/*
 * Click handler for the video detail screen. It asks the activity to load the article video, then
 * reports the clicked view to Sensors Data auto-tracking.
 */
package com.veldavia.cocok.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class VideoDetailClickListener3 implements View.OnClickListener {
    final VideoDetailActivity activity;

    VideoDetailClickListener3(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    @SensorsDataInstrumented
    public void onClick( View v) {
        this.activity.loadArticleVideo();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
