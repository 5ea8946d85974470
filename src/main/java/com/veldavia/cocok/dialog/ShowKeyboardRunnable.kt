/*
 * Opens the soft keyboard on the InputDialog's inputEt field whenever it is run.
 */
package com.veldavia.cocok.dialog

import android.widget.EditText
import com.veldavia.cocok.R
import com.veldavia.cocok.utils.KeyboardUtils

internal class ShowKeyboardRunnable(private val dialog: InputDialog) : Runnable {

    override fun run() {
        // The field is looked up again each time the runnable runs.
        KeyboardUtils.showKeyboard(dialog.context, dialog.findViewById<EditText>(R.id.inputEt))
    }
}
