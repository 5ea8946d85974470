/*
 * On click, switches MainFragment into best-price mode. It sets the flag, restyles the center bar,
 * resets to page 1 and reloads goods. Clicks while the flag is already on do nothing.
 */
package com.veldavia.cocok.fragment

import android.view.View

class FilterClickListener(private val mainFragment: MainFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        if (!mainFragment.isBestPriceFlag) {
            mainFragment.isBestPriceFlag = true
            mainFragment.changeCenterBarStyle(mainFragment.isBestPriceFlag)
            mainFragment.currentPage = 1
            mainFragment.getGoodsList()
        }
    }
}
