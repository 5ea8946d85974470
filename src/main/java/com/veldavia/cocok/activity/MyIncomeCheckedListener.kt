/*
 * Shows or hides the income amount as the switch changes. When checked it shows totalAmount, last
 * set by MyIncomeCallback, and makes the unit view tv_dw visible. When unchecked it masks the
 * amount as "*****" and hides tv_dw. Each change is then reported to Sensors Data.
 */
package com.veldavia.cocok.activity

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.veldavia.cocok.R
import com.veldavia.cocok.utils.MoneyUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class MyIncomeCheckedListener(private val activity: MyIncomeActivity) :
    CompoundButton.OnCheckedChangeListener {

    @SensorsDataInstrumented
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            // A total of zero or less skips MoneyUtil and shows the fixed text "0.00"; a total of
            // 12.5 goes through MoneyUtil.format.
            if (activity.totalAmount > 0) {
                activity.findViewById<TextView>(R.id.tv_income).text =
                    MoneyUtil.format(activity.totalAmount)
            } else {
                activity.findViewById<TextView>(R.id.tv_income).text = "0.00"
            }
            activity.findViewById<TextView>(R.id.tv_dw).visibility = View.VISIBLE
        } else {
            activity.findViewById<TextView>(R.id.tv_income).text = "*****"
            activity.findViewById<TextView>(R.id.tv_dw).visibility = View.GONE
        }
        // Tracking runs after the text and visibility updates, in both the checked and unchecked
        // cases.
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
    }
}
