/*
 * Chooses which dialog a tap opens. With at least one comment (totalCount > 0), the comment list
 * appears. With none, replyMode is set to 1 and the reply dialog opens empty. The click is then
 * reported to Sensors Data.
 */
package com.veldavia.cocok.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class VideoDetailClickListener implements View.OnClickListener {
    final VideoDetailActivity activity;

    VideoDetailClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        if (activity.totalCount > 0) {
            activity.showCommentDialog();
        } else {
            activity.replyMode = 1;
            activity.showReplyDialog("");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
