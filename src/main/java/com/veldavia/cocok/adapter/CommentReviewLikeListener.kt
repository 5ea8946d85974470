/*
 * Toggles the like on a top-level comment review. With a signed-in user it flips reviewBean's
 * is_like, adjusts like_num, disables the view, hands the id and action to
 * AllCommentAdapter.updateLike, redraws the list and logs a like_click event.
 */
package com.veldavia.cocok.adapter

import android.view.View
import com.veldavia.cocok.R
import com.veldavia.cocok.bean.CommentReviewBean
import com.veldavia.cocok.core.AnalyticsEvents
import com.veldavia.cocok.navigation.LoginNavigator
import com.veldavia.cocok.utils.ClickUtils
import com.veldavia.cocok.utils.ToastUtil
import com.veldavia.cocok.utils.UserSessionManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.util.HashMap

internal class CommentReviewLikeListener(private val adapter: AllCommentAdapter, private val reviewBean: CommentReviewBean) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        if (ClickUtils.isNotFastClick()) {
            if (!UserSessionManager.isLoggedIn) {
                ToastUtil.show2(UserSessionManager.context.getString(R.string.login_first))
                // "comment" is passed as the login source here.
                LoginNavigator.goToLogin(UserSessionManager.context, "comment")
            } else {
                var action: Int = 1
                // The current state, and the id later sent to updateLike, are read from the
                // CommentReviewBean in v's tag, while the new values are written to reviewBean;
                // the cast fails if the tag holds anything else.
                if ((v.tag as CommentReviewBean).is_like == 1) {
                    reviewBean.is_like = 0
                    // This guard keeps like_num at zero or above when unliking.
                    if (reviewBean.like_num > 0) {
                        reviewBean.like_num--
                    }
                    action = 0
                } else {
                    reviewBean.is_like = 1
                    reviewBean.like_num++
                }
                v.isEnabled = false
                AllCommentAdapter.updateLike(adapter, (v.tag as CommentReviewBean).id, v, action)

                adapter.notifyDataSetChanged()

                val params1 = HashMap<String, String>()
                params1["likeId"] = reviewBean.id
                params1["origin"] = "comment"
                params1["likeAction"] = action.toString()
                AnalyticsEvents.trackEvent("like_click", params1)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
