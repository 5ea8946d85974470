/*
 * Toggles an article's like state on tap. Rapid repeat taps are ignored and logged-out users are
 * sent to login. Otherwise the bean is updated before the request is sent through the adapter, and
 * then the list is refreshed and the item callback is told.
 */
package com.veldavia.cocok.adapter

import android.view.View
import com.veldavia.cocok.R
import com.veldavia.cocok.bean.ArticleBean
import com.veldavia.cocok.navigation.LoginNavigator
import com.veldavia.cocok.utils.ClickUtils
import com.veldavia.cocok.utils.ToastUtil
import com.veldavia.cocok.utils.UserSessionManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlin.jvm.internal.Ref

internal class ReleaseLikeClickListener(
    private val adapter: MyReleaseAdapter,
    private val holder: MyReleaseAdapter.Holder,
    private val articleRef: ArticleBean,
    private val position: Int
) :
    View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        if (ClickUtils.isNotFastClick()) {
            if (!UserSessionManager.isLoggedIn) {
                ToastUtil.show2(adapter.context.getString(R.string.login_first))
                LoginNavigator.goToLogin(adapter.context, "like")
            } else {
                var likeBit = 1
                val articleBean = articleRef
                // Example: is_like 1 with like_count 3 becomes is_like 0, count 2 and likeBit 0;
                // is_like 0 with count 3 becomes 1, count 4 and likeBit 1. An unlike at count 0
                // leaves the count at 0.
                if (articleBean.is_like == 1) {
                    articleBean.is_like = 0
                    likeBit = 0
                    if (articleBean.like_count > 0) {
                        articleBean.like_count -= 1
                    }
                } else {
                    articleBean.is_like = 1
                    articleBean.like_count += 1
                }
                // Disabling the button blocks further taps while the request is out; LikeCallback
                // re-enables its view on success, error and failure.
                v!!.isEnabled = false
                adapter.doArticleLike(position, articleBean.article_id!!, likeBit, v)
                // On the like list, an unliked article is removed before notifyDataSetChanged, so
                // the refresh drops that row.
                if (adapter.isLikeUI && likeBit == 0) {
                    adapter.articleBeans.remove(articleBean)
                }
                adapter.notifyDataSetChanged()
                adapter.onItemClickCallback?.onItemClick(position, null)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
