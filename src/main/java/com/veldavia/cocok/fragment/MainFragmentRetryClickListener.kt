/*
 * A tap has an effect only while isBestPriceFlag is set. It then clears the flag, restyles the
 * center bar and reloads goods from page 1.
 */
package com.veldavia.cocok.fragment

import android.view.View

class MainFragmentRetryClickListener(private val fragment: MainFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (fragment.isBestPriceFlag) {
            fragment.isBestPriceFlag = false
            fragment.changeCenterBarStyle(fragment.isBestPriceFlag)
            fragment.currentPage = 1
            fragment.getGoodsList()
        }
    }

}
