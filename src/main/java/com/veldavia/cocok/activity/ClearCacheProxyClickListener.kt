/*
 * Forwards a click to the settings screen's ll_clear row through performClick, so that row's own
 * click handling runs.
 */
package com.veldavia.cocok.activity

import android.view.View
import android.widget.LinearLayout
import com.veldavia.cocok.R

class ClearCacheProxyClickListener(private val activity: MySettingActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.findViewById<LinearLayout>(R.id.ll_clear).performClick()
    }
}
