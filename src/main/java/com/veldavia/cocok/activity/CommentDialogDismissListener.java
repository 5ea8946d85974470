/*
 * Keeps the comment box text when its dialog closes, so the next time the box opens it can start
 * from the unsent draft. On dismiss, the trimmed text is copied into the activity's replyDraft
 * field.
 */
package com.veldavia.cocok.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

class CommentDialogDismissListener implements DialogInterface.OnDismissListener {

    final VideoDetailActivity activity;
    final EditText editText;

    CommentDialogDismissListener(VideoDetailActivity detailActivity, EditText editText) {
        this.activity = detailActivity;
        this.editText = editText;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        String content = editText.getText().toString().trim();
        // Blank or whitespace-only text leaves the earlier draft unchanged, so closing an empty
        // box does not wipe a saved draft.
        if (!TextUtils.isEmpty(content)) {
            /* 关闭时保存未发送的内容 */
            activity.replyDraft = content;
        }
    }
}
