/*
 * Checks the comment box text on submit and sends it either as a new comment or as a reply. Input
 * that is empty, too short or too long only shows a toast and leaves the input dialog open.
 */
package com.veldavia.cocok.videomanager;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.veldavia.cocok.R;
import com.veldavia.cocok.utils.ToastUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CommentSubmitClickListener implements View.OnClickListener {
    final AlivcVideoPlayView owner;
    final EditText editText;

    CommentSubmitClickListener(AlivcVideoPlayView owner, EditText editText) {
        this.owner = owner;
        this.editText = editText;
    }
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        String commentText = editText.getText().toString().trim();
        if (TextUtils.isEmpty(commentText)) {
            ToastUtil.show2(owner.getContext().getString(R.string.enter_content_tip));
        } else {
            // Limits apply to the trimmed text: "abcd" (4) is rejected as too short, 5 to 500
            // characters are accepted, and 501 is too long.
            if (commentText.length() < 5) {
                ToastUtil.show2(owner.getContext().getString(R.string.comment_less_tip));
            } else if (commentText.length() > 500) {
                ToastUtil.show2(owner.getContext().getString(R.string.comment_max_tip));
            } else {
                owner.inputDialog.dismiss();
                // commentType 1 posts on articleId; any other value replies using replyTargetId
                // and replyParentId.
                if (owner.commentType == 1) {
                    owner.postComment(commentText, owner.articleId);
                } else {
                    owner.replyComment(commentText, owner.replyTargetId, owner.replyParentId);
                }
            }
        }
        // The click is tracked on every tap, whether or not the input was accepted.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
