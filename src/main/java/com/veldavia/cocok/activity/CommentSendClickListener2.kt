/*
 * When the send view is clicked, checks the trimmed comment input and, if its length fits, closes
 * the bottom sheet and sends it as a comment or a reply according to the activity's type. Every
 * click is reported to SensorsDataAutoTrackHelper, whichever branch runs.
 */
package com.veldavia.cocok.activity

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.veldavia.cocok.R
import com.veldavia.cocok.utils.ToastUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class CommentSendClickListener2(private val activity: AllCommentActivity, private val inputRef: EditText) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        val inputText = inputRef.text.toString()
        val content = inputText.trim()
        if (!TextUtils.isEmpty(content)) {
            // Length is measured after trimming: "  hi  " becomes "hi", length 2, and gets the
            // too-short tip; 5 to 500 characters pass.
            if (content.length < 5) {
                ToastUtil.show2(activity.getString(R.string.comment_less_tip))
            } else if (content.length > 500) {
                ToastUtil.show2(activity.getString(R.string.comment_max_tip))
            } else {
                if (activity.bottomSheetDialog != null) activity.bottomSheetDialog!!.dismiss()
                // type 1 sends a plain comment; any other type sends a reply with the activity's
                // reviewId and toUid.
                if (activity.type == 1) {
                    activity.sendComment(content)
                } else {
                    activity.sendReview(content, activity.reviewId, activity.toUid)
                }
            }
        } else {
            ToastUtil.show2(activity.getString(R.string.enter_content_tip))
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
