/*
 * Keeps what was typed in the comment box when its dialog closes: the input is trimmed and stored
 * in the owner's draftText.
 */
package com.veldavia.cocok.videomanager;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

class CommentDraftDismissListener implements DialogInterface.OnDismissListener {
    final AlivcVideoPlayView owner;
    final EditText editText;

    CommentDraftDismissListener(AlivcVideoPlayView owner, EditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        String commentText = editText.getText().toString().trim();
        // Blank or whitespace-only input leaves any earlier draft unchanged, so closing an empty
        // box does not erase it.
        if (!TextUtils.isEmpty(commentText)) {
            owner.draftText = commentText;
        }
    }
}
