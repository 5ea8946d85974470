/*
 * Validates the comment box text and sends it through VideoDetailActivity. replyMode decides
 * between a new top-level comment and a reply to replyTarget and replyReviewId. Empty text and
 * out-of-range lengths only show a toast and leave the dialog open. The click is recorded with the
 * analytics helper on every path.
 */
package com.veldavia.cocok.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.veldavia.cocok.R;
import com.veldavia.cocok.utils.ToastUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CommentSubmitClickListener implements View.OnClickListener {


    final VideoDetailActivity activity;
    final EditText editText;

    CommentSubmitClickListener(VideoDetailActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        String commentContent = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(commentContent)) {
            // Length is checked on the trimmed text, so the allowed range is 5 to 500 characters
            // inclusive. For example, "abcd" (4) is refused as too short, and 501 characters is
            // refused as too long.
            if (commentContent.length() < 5) {
                ToastUtil.show2(activity.getString(R.string.comment_less_tip));
            } else if (commentContent.length() > 500) {
                ToastUtil.show2(activity.getString(R.string.comment_max_tip));
            } else {
                // The dialog closes before the send starts. Its dismiss listener then stores this
                // same text as replyDraft, and a successful send clears it.
                activity.replyDialog.dismiss();
                if (activity.replyMode == 1) {
                    activity.postComment(commentContent);
                } else {
                    activity.sendReply(commentContent, activity.replyTarget, activity.replyReviewId);
                }
            }
        } else {
            ToastUtil.show2(activity.getString(R.string.enter_content_tip));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
