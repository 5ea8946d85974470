/*
 * Opens the reply dialog when a reply inside a comment's reply list is tapped. Logged-out users
 * get a toast and are sent to login with source "comment". Otherwise type is set to 2. reviewId
 * comes from the parent comment at pos in commentReviews, while toUid comes from the tapped
 * reply's author.
 */
package com.veldavia.cocok.activity

import android.view.View
import com.veldavia.cocok.R
import com.veldavia.cocok.bean.CommentReplyBean
import com.veldavia.cocok.listener.OnItemClickCallback
import com.veldavia.cocok.navigation.LoginNavigator
import com.veldavia.cocok.utils.StringUtils
import com.veldavia.cocok.utils.ToastUtil
import com.veldavia.cocok.utils.UserSessionManager

internal class AllCommentReplyItemListener(private val activity: AllCommentActivity) : OnItemClickCallback {

    override fun onItemClick(pos: Int, v: View?) {
        if (!UserSessionManager.isLoggedIn) {
            ToastUtil.show2(UserSessionManager.context.getString(R.string.login_first))
            LoginNavigator.goToLogin(UserSessionManager.context, "comment")
        } else {
            val commentReplyBean = v?.tag as CommentReplyBean
            // pos indexes commentReviews, so it must be the parent comment's position; an
            // out-of-range value throws.
            val commentReview = activity.commentReviews[pos]
            activity.type = 2
            activity.reviewId = commentReview.id
            activity.toUid = commentReplyBean.from_uid
            var from = commentReplyBean.from_username
            // The mask uses the reply author's name: start 3, length minus 4.
            from = StringUtils.maskString(from, 3, from.length - 4)
            // The official flag is read from the parent comment, while the name compared with
            // author comes from the reply.
            if (commentReview.from_is_official == 1) {
                // Official authors are shown with their full name
                if (commentReplyBean.from_username.equals(activity.author, ignoreCase = true)) {
                    from = commentReplyBean.from_username + activity.getString(R.string.author)
                }
            } else {
                // A non-official match keeps the masked name and appends the author string.
                if (commentReplyBean.from_username.equals(activity.author, ignoreCase = true)) {
                    from += activity.getString(R.string.author)
                }
            }
            activity.showCommentDialog(activity.getString(R.string.reply) + " " + from)
        }
    }
}
