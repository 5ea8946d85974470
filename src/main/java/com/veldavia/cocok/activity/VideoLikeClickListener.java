/*
 * Toggles the like state of a VideoDetailActivity, kept in its fullscreenMode field, and updates
 * actionIcon to match. It then sends the new state through likeArticle and posts REFRESH_LIKE_UI
 * on the default EventBus.
 */
package com.veldavia.cocok.activity;

import android.view.View;

import com.veldavia.cocok.R;
import com.veldavia.cocok.core.AppEvent;
import com.veldavia.cocok.utils.ClickUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

class VideoLikeClickListener implements View.OnClickListener {
    final VideoDetailActivity activity;

    VideoLikeClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The icon flips, and the request and the refresh event are sent, only when
        // ClickUtils.isNotFastClick passes.
        if (ClickUtils.isNotFastClick()) {
            // 1 becomes 0 with the normal icon; 0 or any other value becomes 1 with the checked
            // icon. For example, a state of 0 leads to likeArticle(1).
            if (activity.fullscreenMode == 1) {
                activity.fullscreenMode = 0;
                activity.actionIcon.setBackgroundResource(R.drawable.ic_video_like_b_normal);
            } else {
                activity.fullscreenMode = 1;
                activity.actionIcon.setBackgroundResource(R.drawable.ic_like_b_check);
            }
            activity.likeArticle(activity.fullscreenMode);
            EventBus.getDefault().post(AppEvent.REFRESH_LIKE_UI);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
