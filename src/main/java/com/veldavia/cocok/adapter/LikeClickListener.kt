/*
 * Toggles the like state of one article in a community row. A click must first pass the fast-click
 * check. A logged-out user gets a toast and is sent to login. Otherwise, the ArticleBean held in
 * articleRef is flipped locally, the button is disabled, adapter.doArticleLike sends the request,
 * the list is redrawn, and a like_click event is logged.
 */
package com.veldavia.cocok.adapter

import android.view.View
import com.veldavia.cocok.R
import com.veldavia.cocok.bean.ArticleBean
import com.veldavia.cocok.core.AnalyticsEvents
import com.veldavia.cocok.navigation.LoginNavigator
import com.veldavia.cocok.utils.ClickUtils
import com.veldavia.cocok.utils.ToastUtil
import com.veldavia.cocok.utils.UserSessionManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlin.jvm.internal.Ref
import java.util.HashMap

internal class LikeClickListener(
    private val adapter: CommunityAdapter,
    private val articleRef: Ref.ObjectRef<*>,
    private val position: Int
) :
    View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        if (ClickUtils.isNotFastClick()) {
            if (!UserSessionManager.isLoggedIn) {
                ToastUtil.show2(adapter.context.getString(R.string.login_first))
                LoginNavigator.goToLogin(adapter.context, "like")
            } else {
                var likeAction: Int // 1表示点赞，0表示取消
                // An is_like value of 1 means the article is already liked, so this click unlikes
                // it. like_count only goes down while it is above zero, so a count of 0 stays at 0
                // instead of becoming -1.
                if ((articleRef.element as ArticleBean).is_like == 1) {
                    (articleRef.element as ArticleBean).is_like = 0
                    if ((articleRef.element as ArticleBean).like_count > 0) {
                        (articleRef.element as ArticleBean).like_count--
                    }
                    likeAction = 0
                } else {
                    (articleRef.element as ArticleBean).is_like = 1
                    (articleRef.element as ArticleBean).like_count++
                    likeAction = 1
                }

                // The button is disabled before the request starts, so repeated taps cannot send
                // overlapping like requests.
                v.isEnabled = false

                val likeId: String = (articleRef.element as ArticleBean).article_id
                adapter.doArticleLike(position, likeId, likeAction, v)
                // The bean was updated before this redraw, so the new like state and count appear
                // before the server replies.
                adapter.notifyDataSetChanged()

                val params = HashMap<String, String>()
                val articleId: String = (articleRef.element as ArticleBean).article_id
                params["likeId"] = articleId
                params["origin"] = "article"
                params["likeAction"] = likeAction.toString()
                AnalyticsEvents.trackEvent("like_click", params)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
