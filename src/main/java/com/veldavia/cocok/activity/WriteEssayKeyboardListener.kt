/*
 * Switches the essay screen's bottom bars with the soft keyboard. While it is hidden, only
 * ll_btn_bottom is shown. While it is shown, ll_btn_bottom is hidden and bottom_layout appears
 * unless needResult is set.
 */
package com.veldavia.cocok.activity

import android.view.View
import android.widget.LinearLayout
import com.veldavia.cocok.R
import com.veldavia.cocok.utils.SoftKeyboardWatcher

internal class WriteEssayKeyboardListener(private val activity: WriteEssayActivity) : SoftKeyboardWatcher.KeyboardVisibilityListener {

    override fun onKeyboardVisibilityChanged(isShowing: Boolean, keyboardHeight: Int) {
        if (isShowing) {
            // With needResult true, both bars stay hidden while typing.
            if (activity.needResult) {
                activity.findViewById<LinearLayout>(R.id.bottom_layout).visibility = View.GONE
                activity.findViewById<LinearLayout>(R.id.ll_btn_bottom).visibility = View.GONE
            } else {
                activity.findViewById<LinearLayout>(R.id.bottom_layout).visibility = View.VISIBLE
                activity.findViewById<LinearLayout>(R.id.ll_btn_bottom).visibility = View.GONE
            }
        } else {
            activity.findViewById<LinearLayout>(R.id.bottom_layout).visibility = View.GONE
            activity.findViewById<LinearLayout>(R.id.ll_btn_bottom).visibility = View.VISIBLE
        }
    }
}
