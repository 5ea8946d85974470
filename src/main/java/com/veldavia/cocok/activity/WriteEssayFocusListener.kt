/*
 * Copies a view's focus state into the activity's titleFocus flag on each change.
 */
package com.veldavia.cocok.activity

import android.view.View

internal class WriteEssayFocusListener(private val activity: WriteEssayActivity) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        activity.titleFocus = hasFocus
    }
}
