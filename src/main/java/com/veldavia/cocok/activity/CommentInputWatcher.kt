/*
 * Turns sending on only while the comment box holds something besides whitespace, and checks again
 * after each change to the text.
 */
package com.veldavia.cocok.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

class CommentInputWatcher(
    private val commentET: EditText,
    private val sendCommentTV: TextView
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // This reads the EditText rather than s; for example, "   " trims to an empty string and
        // turns sending off.
        val text = commentET.text.toString()
        val content = text.trim()
        sendCommentTV.isEnabled = !TextUtils.isEmpty(content)
    }
}
