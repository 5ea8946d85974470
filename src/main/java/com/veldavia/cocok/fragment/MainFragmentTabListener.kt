/*
 * Handles a tab selection by storing the chosen position on the main fragment, restarting at page
 * 1 and reloading its goods list.
 */
package com.veldavia.cocok.fragment

import android.view.View
import com.veldavia.cocok.R
import com.veldavia.cocok.utils.MagicIndicatorUtil2
import net.lucode.hackware.magicindicator.MagicIndicator

class MainFragmentTabListener(private val mainFragment: MainFragment) : MagicIndicatorUtil2.TabSelectListener {
    override fun onTabSelected(position: Int) {
        // The position goes to tab_magicindicator only while tab_magicindicator_copy is visible.
        if (mainFragment.requireView().findViewById<MagicIndicator>(R.id.tab_magicindicator_copy).visibility == View.VISIBLE) {
            mainFragment.requireView().findViewById<MagicIndicator>(R.id.tab_magicindicator).b(position)
        }
        mainFragment.mPosition = position
        mainFragment.currentPage = 1
        mainFragment.getGoodsList()
    }

}
