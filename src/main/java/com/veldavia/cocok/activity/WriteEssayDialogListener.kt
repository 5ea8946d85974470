/*
 * Answers a confirm dialog for WriteEssayActivity: onCancel finishes the screen directly, while
 * onConfirm triggers tv_save's click listener, running the same code as tapping that view.
 */
package com.veldavia.cocok.activity

import android.widget.TextView
import com.veldavia.cocok.R
import com.veldavia.cocok.listener.ConfirmDialogListener

class WriteEssayDialogListener(private val activity: WriteEssayActivity) : ConfirmDialogListener {
    override fun onCancel() {
        activity.finish()
    }

    override fun onConfirm() {
        activity.findViewById<TextView>(R.id.tv_save).performClick()
    }
}
