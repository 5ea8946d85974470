/*
 * On a send click, checks the trimmed comment text. Bad input gets a tip toast; good input closes
 * the activity's bottom sheet and is passed to sendComment.
 */
package com.veldavia.cocok.activity

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.veldavia.cocok.R
import com.veldavia.cocok.utils.ToastUtil

class CommentSendClickListener(
    private val activity: ArticleDetailsActivity,
    private val commentET: EditText
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val text = commentET.text.toString()
        val content = text.trim()
        if (!TextUtils.isEmpty(content)) {
            // After trimming, lengths from 5 through 500 pass. For example, "hi!" (3 characters)
            // gets the too-short tip and 501 characters get the maximum tip.
            if (content.length < 5) {
                ToastUtil.show2(activity.getString(R.string.comment_less_tip))
            } else if (content.length > 500) {
                ToastUtil.show2(activity.getString(R.string.comment_max_tip))
            } else {
                // The sheet closes only on valid input and before sending, so rejected text stays
                // open for editing.
                activity.bottomSheetDialog?.dismiss()
                activity.sendComment(content)
            }
        } else {
            ToastUtil.show2(activity.getString(R.string.enter_content_tip))
        }
    }
}
