/*
 * Click listener that opens the reply dialog of a VideoDetailActivity with empty text, then
 * reports the click to Sensors Data tracking.
 */
package com.veldavia.cocok.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

// 评论弹框监听器
class VideoDetailModeClickListener  implements View.OnClickListener {
    final VideoDetailActivity activity;

    VideoDetailModeClickListener( VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Set before the dialog opens, so anything reading replyMode while it is shown sees 1.
        activity.replyMode = 1;
        activity.showReplyDialog("");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
