/*
 * Handles a tap on a comment's like button in ArticleDetailsActivity. The ReviewDetailBean and its
 * TextView are changed before the server call, and the tap is then reported to analytics. Users
 * who are not logged in are sent to login instead, and nothing is changed.
 */
package com.veldavia.cocok.activity

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView
import com.veldavia.cocok.R
import com.veldavia.cocok.bean.ReviewDetailBean
import com.veldavia.cocok.core.AnalyticsEvents
import com.veldavia.cocok.navigation.LoginNavigator
import com.veldavia.cocok.utils.ClickUtils
import com.veldavia.cocok.utils.ToastUtil
import com.veldavia.cocok.utils.UserSessionManager

/**
 * Toggles a comment like at once in the bean and view, then sends likeAction (1 like, 0 unlike).
 */
class LikeClickListener(
    private val activity: ArticleDetailsActivity,
    private val reviewDetailBean: ReviewDetailBean,
    private val likeView: TextView
) : View.OnClickListener {
    override fun onClick(it: View?) {
        // Taps that ClickUtils.isNotFastClick rejects are dropped entirely, with no toast, request
        // or event.
        if (ClickUtils.isNotFastClick()) {
            if (!UserSessionManager.isLoggedIn) {
                // Login is opened with origin "like". Bean and view stay as they were, so the user
                // must tap again after logging in.
                ToastUtil.show2(UserSessionManager.context.getString(R.string.login_first))
                LoginNavigator.goToLogin(
                    UserSessionManager.context,
                    "like"
                )
            } else {
                val likeAction: Int
                if (reviewDetailBean.is_like == 1) {
                    reviewDetailBean.is_like = 0
                    // The guard keeps like_num at zero or above: a bean with is_like 1 but
                    // like_num 0 unlikes to 0, not -1.
                    if (reviewDetailBean.like_num > 0) {
                        reviewDetailBean.like_num--
                    }
                    likeView.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_like_s_normal,
                        0,
                        0,
                        0
                    )
                    // A count of zero shows the R.string.like label instead of "0"; for example,
                    // unliking at 1 drops the count to 0 and shows the label.
                    likeView.text =
                        if (reviewDetailBean.like_num > 0) "${reviewDetailBean.like_num}" else activity.getString(
                            R.string.like
                        )
                    likeView.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.color_979A9F
                        )
                    )
                    likeAction = 0
                } else {
                    reviewDetailBean.is_like = 1
                    // This side has no guard: liking at 4 shows "5" with the checked icon in
                    // colorPrimary.
                    reviewDetailBean.like_num++
                    likeView.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_like_s_check,
                        0,
                        0,
                        0
                    )
                    likeView.text =
                        if (reviewDetailBean.like_num > 0) "${reviewDetailBean.like_num}" else activity.getString(
                            R.string.like
                        )
                    likeView.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.colorPrimary
                        )
                    )
                    likeAction = 1
                }
                // The request goes out after the view already shows the new state. likeView is
                // passed along so the activity can act on that same view.
                activity.doReviewLike(reviewDetailBean.id, likeAction, likeView)
                // The view is disabled right after the request is sent, which blocks repeat
                // toggles; nothing in this class enables it again.
                likeView.isEnabled = false
                // The event records the comment id, origin "comment", and likeAction as the string
                // "1" or "0".
                val eventParams = HashMap<String, String>()
                eventParams["likeId"] = reviewDetailBean.id
                eventParams["origin"] = "comment"
                eventParams["likeAction"] = "$likeAction"
                AnalyticsEvents.trackEvent(
                    "like_click",
                    eventParams
                )
            }
        }
    }
}
