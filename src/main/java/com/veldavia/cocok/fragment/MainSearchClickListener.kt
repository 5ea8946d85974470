/*
 * Opens SearchDetailActivity with no extras, but only when ClickUtils.isNotFastClick() returns
 * true for this tap, which filters out repeated taps.
 */
package com.veldavia.cocok.fragment

import android.view.View
import com.veldavia.cocok.activity.SearchDetailActivity
import com.veldavia.cocok.utils.ClickUtils
import org.jetbrains.anko.support.v4.startActivity

class MainSearchClickListener(private val fragment: MainFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (ClickUtils.isNotFastClick()) {
            fragment.startActivity<SearchDetailActivity>()
        }
    }

}
