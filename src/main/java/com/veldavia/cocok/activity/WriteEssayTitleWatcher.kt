/*
 * Updates tv_title_count on each text change with the current length over titleMaxLength.
 */
package com.veldavia.cocok.activity

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.veldavia.cocok.R

class WriteEssayTitleWatcher(private val activity: WriteEssayActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Example: 5 characters with titleMaxLength 30 give "5/30"; a null s gives "null/30".
        activity.findViewById<TextView>(R.id.tv_title_count).text = s?.length.toString() + "/" + activity.titleMaxLength
    }

    override fun afterTextChanged(s: Editable?) {}
}
