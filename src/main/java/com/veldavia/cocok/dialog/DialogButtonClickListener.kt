/*
 * Handles CommonDialog2's cancel and confirm buttons. It dismisses the dialog and then calls the
 * matching listener method.
 */
package com.veldavia.cocok.dialog

import android.view.View
import android.widget.TextView
import com.veldavia.cocok.R
import com.veldavia.cocok.listener.ConfirmDialogListener
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class DialogButtonClickListener(private val dialog: CommonDialog2,
                                private val listener: ConfirmDialogListener?)
    : View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        // Finds the button by comparing the clicked view with the dialog's own tv_cancel and
        // tv_sure views. Any other view only gets tracked.
        when (view) {
            dialog.findViewById<TextView>(R.id.tv_cancel) -> {
                // The dialog is dismissed before the callback runs, and it is dismissed even when
                // the listener is null.
                dialog.dismiss()
                listener?.onCancel()
            }
            dialog.findViewById<TextView>(R.id.tv_sure) -> {
                dialog.dismiss()
                listener?.onConfirm()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
