/*
 * Reacts to a category tab change by storing the tab index in currentPosition, restarting paging
 * at page 1 and calling g() on the fragment's refresh layout.
 */
package com.veldavia.cocok.fragment

import com.veldavia.cocok.R
import com.veldavia.cocok.utils.MagicIndicatorUtil3.TabSelectListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class CommunityTabSelectListener(private val fragment: CommunityFragment) : TabSelectListener {

    override fun onTabSelected(position: Int) {
        fragment.currentPosition = position
        fragment.currentPage = 1
        fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).g()
    }
}
