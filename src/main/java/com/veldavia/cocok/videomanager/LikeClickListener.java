/*
 * Toggles the like state of the tapped video. A guest gets a login prompt and is sent to login. A
 * signed-in user sees the flag flipped, the button icon switched at once, and the new state passed
 * to the adapter's likeArticle.
 */
package com.veldavia.cocok.videomanager;

import android.view.View;

import com.veldavia.cocok.R;
import com.veldavia.cocok.bean.VideoBean;
import com.veldavia.cocok.navigation.LoginNavigator;
import com.veldavia.cocok.utils.ClickUtils;
import com.veldavia.cocok.utils.ToastUtil;
import com.veldavia.cocok.utils.UserSessionManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class LikeClickListener implements View.OnClickListener {
    final LittleVideoListAdapter adapter;

    LikeClickListener(LittleVideoListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (ClickUtils.isNotFastClick()) {
            if (!UserSessionManager.isLoggedIn()) {
                ToastUtil.show2(adapter.context.getString(R.string.login_first));
                LoginNavigator.goToLogin(adapter.context, "like");
            } else {
                // The view's tag must hold the item's position as an Integer; a null tag throws on
                // unboxing.
                int position = (int) v.getTag();
                VideoBean.VideoInfoBean bean = adapter.videoList.get(position);
                int like;
                // Any value other than 1 counts as not liked. So is_like 0 becomes 1 with like=1,
                // and 1 becomes 0 with like=0.
                if (bean.is_like == 1) {
                    bean.is_like = 0;
                    like = 0;

                } else {
                    bean.is_like = 1;
                    like = 1;
                }
                // The icon changes before the request is made, so the button shows the new state
                // right away.
                if (like == 1) {
                    v.setBackgroundResource(R.drawable.ic_like_b_check);
                } else {
                    v.setBackgroundResource(R.drawable.ic_video_like_b_normal);
                }
                adapter.videoList.get(position).is_like = like;
                // The adapter gets the article id, the new state and the button view, after the
                // local state has been updated.
                adapter.likeArticle(bean.article_id, like, v);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
