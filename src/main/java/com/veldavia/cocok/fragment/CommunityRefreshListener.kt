/*
 * Forwards refresh-layout callbacks to whichever NewCommunityFragment child the currentTab string
 * names, "find" or "nearby". a() calls that child's onLoadMore. b() first calls n(true) on the
 * layout and then the child's onRefresh. Any other tab value, or a null child, does nothing. The
 * cast to RefreshLayout throws if the layout is not one.
 */
package com.veldavia.cocok.fragment

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.a.j_2
import com.scwang.smartrefresh.layout.c.e_2

class CommunityRefreshListener(private val newCommunityFragment: NewCommunityFragment): e_2 {

    override fun a(refreshLayout: j_2) {
        when(newCommunityFragment.currentTab) {
            "find" -> newCommunityFragment.findFragment?.onLoadMore(refreshLayout as RefreshLayout)
            "nearby" -> newCommunityFragment.nearbyFragment?.onLoadMore(refreshLayout as RefreshLayout)
        }
    }

    override fun b(refreshLayout: j_2) {
        refreshLayout.n(true)
        when(newCommunityFragment.currentTab) {
            "find" -> newCommunityFragment.findFragment?.onRefresh(refreshLayout as RefreshLayout)
            "nearby" -> newCommunityFragment.nearbyFragment?.onRefresh(refreshLayout as RefreshLayout)
        }
    }
}
