/*
 * Opens SetPassActivity with set_pass_type 2 from the settings screen, but only when
 * ClickUtils.isNotFastClick returns true.
 */
package com.veldavia.cocok.activity

import android.view.View
import com.veldavia.cocok.utils.ClickUtils
import org.jetbrains.anko.startActivity

class SetPassClickListener(private val activity: MySettingActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        if (ClickUtils.isNotFastClick()) {
            activity.startActivity<SetPassActivity>("set_pass_type" to 2)
        }
    }
}
