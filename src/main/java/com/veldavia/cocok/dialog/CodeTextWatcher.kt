/*
 * Watches the code input and tells the dialog's listener once the text is exactly four characters
 * long.
 */
package com.veldavia.cocok.dialog

import android.text.Editable
import android.text.TextWatcher

class CodeTextWatcher(private val dialog: InputDialog) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Runs after every edit, so deleting from five characters back to four fires
        // onInputComplete again.
        if (s != null && s.length == 4) {
            dialog.getListener()?.onInputComplete(s.toString())
        }
    }
}
