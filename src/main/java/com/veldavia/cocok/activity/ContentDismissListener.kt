package com.veldavia.cocok.activity

import android.content.DialogInterface
import android.text.TextUtils
import android.widget.EditText
import kotlin.jvm.internal.Ref

/**
 * Sends the typed comment when the dialog closes, whatever caused the dismissal.
 */
internal class ContentDismissListener(
        private val activity: ArticleDetailsActivity,
        private val contentRef: Ref.ObjectRef<EditText>
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        val sendContent = contentRef.element.text.toString().trim()
        // Blank or whitespace-only input sends nothing.
        if (TextUtils.isEmpty(sendContent)) return
        activity.sendComment(sendContent)
    }
}
