package com.veldavia.cocok.activity;

import android.view.View;

import com.veldavia.cocok.R;
import com.veldavia.cocok.core.AppEvent;
import com.veldavia.cocok.utils.ClickUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

//收藏按钮监听器
class CollectClickListener implements View.OnClickListener {
    final VideoDetailActivity activity;
    CollectClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * collectState is 1 for collected and 0 otherwise. The state and icon flip on every tap that
     * ClickUtils does not count as fast, and the request and refresh event go out with it.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (ClickUtils.isNotFastClick()) {
            if (activity.collectState == 1) {
                activity.collectState = 0;
                activity.likeIcon.setBackgroundResource(R.drawable.ic_video_collect_normal);
            } else {
                activity.collectState = 1;
                activity.likeIcon.setBackgroundResource(R.drawable.ic_collect_check);
            }
            activity.setArticleStored(activity.articleId, activity.collectState);
            EventBus.getDefault().post(AppEvent.REFRESH_COLLECT_UI);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
