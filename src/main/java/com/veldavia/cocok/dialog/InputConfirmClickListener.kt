/*
 * Forwards a tap on the input dialog's confirm button to the dialog's listener, then tracks the
 * click.
 */
package com.veldavia.cocok.dialog

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class InputConfirmClickListener(private val dialog: InputDialog) : View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // The dialog is not dismissed here, and the input text is not passed on.
        dialog.getListener()?.onConfirm()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
