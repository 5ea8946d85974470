/*
 * Toggles the like state of one comment reply when its like control is clicked. The reply bean and
 * the label TextView come in through Ref.ObjectRef holders and are read at click time. The bean's
 * is_like and like_num are changed in place and the label's icon and text are set to match. The
 * view is then disabled, the change goes to AllCommentAdapter.updateLike, and the list is redrawn.
 * Signed-out users get a toast and the login screen instead.
 */
package com.veldavia.cocok.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.veldavia.cocok.R
import com.veldavia.cocok.bean.CommentReplyBean
import com.veldavia.cocok.core.AnalyticsEvents
import com.veldavia.cocok.navigation.LoginNavigator
import com.veldavia.cocok.utils.ClickUtils
import com.veldavia.cocok.utils.ToastUtil
import com.veldavia.cocok.utils.UserSessionManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlin.jvm.internal.Ref
import java.util.HashMap

internal class CommentReplyLikeListener(private val commentReplyRef: Ref.ObjectRef<CommentReplyBean>,
                                        private val likeTextRef: Ref.ObjectRef<TextView>,
                                        private val adapter: AllCommentAdapter,
                                        private val holder: RecyclerView.ViewHolder,
                                        private val position: Int) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        if (ClickUtils.isNotFastClick()) {
            // Nothing changes on this path; "like" is passed as the login source.
            if (!UserSessionManager.isLoggedIn) {
                ToastUtil.show2(UserSessionManager.context.getString(R.string.login_first))
                LoginNavigator.goToLogin(UserSessionManager.context, "like")
            } else {
                // action records the direction, 1 for a new like and 0 for taking one back; it is
                // sent to updateLike and logged as likeAction.
                var action: Int = 1
                if (commentReplyRef.element.is_like == 1) {
                    commentReplyRef.element.is_like = 0
                    // Keeps the count from going below zero. For example, like_num 1 becomes 0, so
                    // the label shows the plain like string instead of "0".
                    if (commentReplyRef.element.like_num > 0) {
                        commentReplyRef.element.like_num--
                    }
                    likeTextRef.element.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_s_normal, 0, 0, 0)
                    likeTextRef.element.text = if (commentReplyRef.element.like_num > 0) commentReplyRef.element.like_num.toString() else adapter.context.getString(R.string.like)
                    action = 0
                } else {
                    commentReplyRef.element.is_like = 1
                    commentReplyRef.element.like_num++
                    likeTextRef.element.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_s_check, 0, 0, 0)
                    likeTextRef.element.text = if (commentReplyRef.element.like_num > 0) commentReplyRef.element.like_num.toString() else adapter.context.getString(R.string.like)
                }
                // The view stays disabled after this method returns and is handed to updateLike
                // together with the action.
                v.isEnabled = false
                AllCommentAdapter.updateLike(adapter, commentReplyRef.element.id, v, action)
                adapter.notifyDataSetChanged()

                val params1 = HashMap<String, String>()
                params1["likeId"] = commentReplyRef.element.id
                params1["origin"] = "comment"
                params1["likeAction"] = action.toString()
                AnalyticsEvents.trackEvent("like_click", params1)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
