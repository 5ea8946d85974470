/*
 * A comment like request ends in one of three ways: handleData on success, onError when the server
 * answers with an error, or onFailure when the request itself fails. Each of them enables likeView
 * again first. Only the two failure paths call restore, which reads the bean back from the view's
 * tag and rewrites the bean and the view together.
 */
package com.veldavia.cocok.activity

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView
import com.veldavia.cocok.R
import com.veldavia.cocok.bean.BaseResponseBean
import com.veldavia.cocok.bean.ReviewDetailBean
import com.veldavia.cocok.net.callback.JsonCallback
import com.veldavia.cocok.utils.ToastUtil
import okhttp3.Call
import java.io.IOException

/**
 * Answer to a comment like (1) or unlike (0) sent from ArticleDetailsActivity. LikeClickListener
 * has already flipped the comment's bean and like view and disabled the view; every outcome
 * enables it again. Success toasts the result; a failed request flips bean and view back, so they
 * show what the server holds.
 */
class ReviewLikeCallback(
    private val detailsActivity: ArticleDetailsActivity,
    private val likeView: View,
    private val like: Int
) : JsonCallback() {

    override fun handleData(baseResponseBean: BaseResponseBean) {
        likeView.isEnabled = true
        // like is the action that was sent, not the bean's current state, so the toast names what
        // the user asked for.
        if (like == 1) {
            ToastUtil.show2(detailsActivity.getString(R.string.like_success))
        } else {
            ToastUtil.show2(detailsActivity.getString(R.string.like_cancle))
        }
    }

    override fun onError(bean: BaseResponseBean?) {
        super.onError(bean)
        likeView.isEnabled = true
        restore()
    }

    override fun onFailure(call: Call?, e: IOException?) {
        super.onFailure(call, e)
        likeView.isEnabled = true
        restore()
    }

    /** Undoes LikeClickListener's flip on the bean the view carries as its tag. */
    private fun restore() {
        // Without a bean tag or a TextView there is nothing to roll back, so the view keeps what
        // LikeClickListener set.
        val bean = likeView.tag as? ReviewDetailBean ?: return
        val textView = likeView as? TextView ?: return
        if (like == 1) {
            bean.is_like = 0
            // The count is clamped so that 0 stays 0. A like that raised the count to 4 goes back
            // to 3.
            if (bean.like_num > 0) {
                bean.like_num--
            }
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_s_normal, 0, 0, 0)
            textView.setTextColor(ContextCompat.getColor(detailsActivity, R.color.color_979A9F))
        } else {
            bean.is_like = 1
            bean.like_num++
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_s_check, 0, 0, 0)
            textView.setTextColor(ContextCompat.getColor(detailsActivity, R.color.colorPrimary))
        }
        // The text follows the restored count: 3 shows "3", and 0 shows the plain like label
        // instead of "0".
        textView.text = if (bean.like_num > 0) "${bean.like_num}" else detailsActivity.getString(R.string.like)
    }
}
