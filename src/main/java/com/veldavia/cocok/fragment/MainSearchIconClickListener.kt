/*
 * Opens SearchDetailActivity with no extras whenever ClickUtils.isNotFastClick() returns true, the
 * same behaviour as the other search click listener.
 */
package com.veldavia.cocok.fragment

import android.view.View
import com.veldavia.cocok.activity.SearchDetailActivity
import com.veldavia.cocok.utils.ClickUtils
import org.jetbrains.anko.support.v4.startActivity

class MainSearchIconClickListener(private val fragment: MainFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (ClickUtils.isNotFastClick()) {
            fragment.startActivity<SearchDetailActivity>()
        }
    }

}
