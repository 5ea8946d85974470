/*
 * Builds a simple message dialog with cancel and confirm buttons. It has no title, a transparent
 * window background and a width set to 80% of the screen. Both buttons share one
 * DialogButtonClickListener, which tells them apart and reports the choice to the given
 * ConfirmDialogListener. The setters change the message and button texts after construction.
 */
package com.veldavia.cocok.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.Window
import com.veldavia.cocok.R
import com.veldavia.cocok.application.MyApplication
import com.veldavia.cocok.listener.ConfirmDialogListener
import com.veldavia.cocok.utils.ScreenUtils2
import kotlinx.android.synthetic.main.dialog_simple_layout.*
import org.jetbrains.anko.bc

class CommonDialog2(context: Context,
                    onCommonDialogListener: ConfirmDialogListener,
                    text: String) : Dialog(context) {

    private val clickListener: DialogButtonClickListener

    init {
        // The no-title feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_simple_layout)
        // The synthetic views used below resolve against this content, so the layout must be set
        // first.
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val attributes = it.attributes
            // For example, a 1080-pixel-wide screen gives a dialog 864 pixels wide.
            attributes.width = (ScreenUtils2.getScreenWidth(MyApplication.getContext()) * 0.8).toInt()
            it.attributes = attributes
        }

        clickListener = DialogButtonClickListener(this, onCommonDialogListener)

        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // An empty text leaves the layout's own tips text in place.
        if (!TextUtils.isEmpty(text)) {
            tv_tips.text = text
        }

        tv_cancel.setOnClickListener(clickListener)
        tv_sure.setOnClickListener(clickListener)

    }

    fun setMessage(text: String) {
        tv_tips.text = text
    }

    fun setButtonTexts(no: String, yes: String) {
        tv_cancel.text = no
        tv_sure.text = yes
    }

    /**
     * Gives the cancel button colorPrimary and the confirm button color_CACACA through bc.e.
     */
    fun setButtonColors() {
        bc.e(tv_cancel, ContextCompat.getColor(context, R.color.colorPrimary))
        bc.e(tv_sure, ContextCompat.getColor(context, R.color.color_CACACA))
    }
}
