/*
 * Keeps the send view enabled only while the input holds some non-whitespace text.
 */
package com.veldavia.cocok.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

class CommentTextWatcher(private val inputRef: EditText, private val sendRef: TextView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    /**
     * Reads the whole EditText rather than the changed range; whitespace-only input such as "   "
     * trims to empty and disables sending.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val inputText = inputRef.text.toString()
        val content = inputText.trim()
        sendRef.isEnabled = !TextUtils.isEmpty(content)
    }

    override fun afterTextChanged(s: Editable?) {}
}
