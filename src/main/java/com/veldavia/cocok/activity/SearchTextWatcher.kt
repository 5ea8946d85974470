/*
 * Live search while typing, active only in layout modes 0 and 1: non-empty text runs
 * searchMatchFromActivity, and empty text clears cancelBtnFlag and returns to layout 0. In result
 * layouts 2 and 3, edits trigger nothing here.
 */
package com.veldavia.cocok.activity

import android.text.Editable
import android.text.TextWatcher

class SearchTextWatcher(val activity: SearchDetailActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (activity.layoutMode == 0 || activity.layoutMode == 1 ){
            if (s!!.isNotEmpty()) {
                SearchDetailActivity.searchMatchFromActivity(activity)
            } else {
                activity.cancelBtnFlag = false
                SearchDetailActivity.changeLayoutFromActivity(activity, 0)
            }
        }
    }
}
