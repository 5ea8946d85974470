package com.veldavia.cocok.activity

import android.content.DialogInterface
import android.text.TextUtils
import android.widget.EditText

internal class CommentDismissListener(private val activity: AllCommentActivity, private val inputRef: EditText) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        val inputText = inputRef.text.toString()
        val content = inputText.trim()
        // Blank input leaves any earlier tempComment in place rather than clearing it.
        if (!TextUtils.isEmpty(content)) activity.tempComment = content
    }
}
