/*
 * Reacts to a tab selection in MainFragment. If tab_magicindicator_copy is not visible, it passes
 * the position to that view's b. It then records the position, resets currentPage to 1 and reloads
 * the goods.
 */
package com.veldavia.cocok.fragment

import android.view.View
import android.widget.FrameLayout
import com.veldavia.cocok.R
import com.veldavia.cocok.utils.MagicIndicatorUtil
import net.lucode.hackware.magicindicator.MagicIndicator

class TabSelectListener(private val mainFragment: MainFragment) : MagicIndicatorUtil.TabSelectListener {
    override fun onTabSelected(position: Int) {
        if (mainFragment.requireView().findViewById<FrameLayout>(R.id.tab_magicindicator_copy).visibility != View.VISIBLE) {
            mainFragment.requireView().findViewById<MagicIndicator>(R.id.tab_magicindicator_copy).b(position)
        }
        mainFragment.mPosition = position
        mainFragment.currentPage = 1
        mainFragment.getGoodsList()
    }
}
