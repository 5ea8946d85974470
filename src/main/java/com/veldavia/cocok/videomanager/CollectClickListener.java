/*
 * Toggles the collect flag of the tapped video. A guest gets a login prompt and is sent to login.
 * A signed-in user sees the flag flipped locally and the button icon switched, and the adapter is
 * handed the new state to send.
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

class CollectClickListener implements View.OnClickListener {
    final LittleVideoListAdapter adapter;

    CollectClickListener(LittleVideoListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (ClickUtils.isNotFastClick()) {
            // On the unauthenticated path the code shows login_first and opens login with the
            // "like" label, and no item state changes.
            if (!UserSessionManager.isLoggedIn()) {
                ToastUtil.show2(adapter.context.getString(R.string.login_first));
                LoginNavigator.goToLogin(adapter.context, "like");
            } else {
                // The view's tag must hold the item's adapter position as an Integer, because
                // unboxing a null tag throws.
                int position = (int) v.getTag();
                VideoBean.VideoInfoBean bean = adapter.videoList.get(position);
                int collect;
                // Any value other than 1 counts as not collected. So is_store 0 becomes 1 with
                // collect=1, and 1 becomes 0 with collect=0.
                if (bean.is_store == 1) {
                    bean.is_store = 0;
                    collect = 0;
                } else {
                    bean.is_store = 1;
                    collect = 1;
                }
                // The adapter receives the new state, not the old one, together with the button
                // view.
                adapter.collectArticle(bean.article_id, collect, v);
                // The icon follows the new local state at once, without waiting for a response.
                if (collect == 1) {
                    v.setBackgroundResource(R.drawable.ic_collect_check);
                } else {
                    v.setBackgroundResource(R.drawable.ic_video_collect_normal);
                }
                adapter.videoList.get(position).is_store = collect;
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
