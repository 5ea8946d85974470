/*
 * Opens the reply dialog for a top-level comment when its reply view is tapped. A logged-out user
 * gets a toast and is sent to login with the source "comment". Otherwise the CommentReviewBean in
 * the view's tag sets the activity's type to 2, plus reviewId and toUid. The dialog hint is built
 * from the commenter's masked name, with the author string added when the name matches the
 * activity's author.
 */
package com.veldavia.cocok.activity

import android.view.View
import com.veldavia.cocok.R
import com.veldavia.cocok.bean.CommentReviewBean
import com.veldavia.cocok.listener.OnViewClickListener
import com.veldavia.cocok.navigation.LoginNavigator
import com.veldavia.cocok.utils.StringUtils
import com.veldavia.cocok.utils.ToastUtil
import com.veldavia.cocok.utils.UserSessionManager

class AllCommentReplyClickListener(private val activity: AllCommentActivity) : OnViewClickListener {

    override fun onViewClick(v: View?) {
        if (!UserSessionManager.isLoggedIn) {
            ToastUtil.show2(UserSessionManager.context.getString(R.string.login_first))
            LoginNavigator.goToLogin(UserSessionManager.context, "comment")
        } else {
            // The view's tag must hold a CommentReviewBean; a null view or any other tag throws
            // here.
            val commentReviewBean = v?.tag as CommentReviewBean
            activity.type = 2
            activity.reviewId = commentReviewBean.id
            activity.toUid = commentReviewBean.from_uid
            var from = commentReviewBean.from_username
            // maskString gets start 3 and length minus 4. For example, an 11-character name passes
            // 3 and 7.
            from = StringUtils.maskString(from, 3, from.length - 4)
            // For official commenters, the masked value is replaced by the full name plus the
            // author string only when the name equals author, ignoring case. Otherwise the masked
            // name stays.
            if (commentReviewBean.from_is_official == 1) {
                // Official authors are shown with their full name
                if (commentReviewBean.from_username.equals(activity.author, ignoreCase = true)) {
                    from = commentReviewBean.from_username + activity.getString(R.string.author)
                }
            } else {
                // A non-official commenter whose name matches author keeps the masked name, with
                // the author string appended.
                if (commentReviewBean.from_username.equals(activity.author, ignoreCase = true)) {
                    from += activity.getString(R.string.author)
                }
            }
            activity.showCommentDialog(activity.getString(R.string.reply) + " " + from)
        }
    }
}
