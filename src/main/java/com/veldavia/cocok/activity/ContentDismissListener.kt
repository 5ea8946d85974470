package com.veldavia.cocok.activity

import android.content.DialogInterface
import android.text.TextUtils
import android.widget.EditText

/**
 * Keeps the typed comment as the draft (tempComment) when the dialog closes, whatever caused the
 * dismissal; the next dialog restores it, and a successful send clears it.
 */
internal class ContentDismissListener(
        private val activity: ArticleDetailsActivity,
        private val content: EditText
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        val sendContent = content.text.toString().trim()
        // Blank or whitespace-only input leaves any earlier draft in place.
        if (TextUtils.isEmpty(sendContent)) return
        activity.tempComment = sendContent
    }
}
