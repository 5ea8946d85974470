/*
 * Drives paging for the works list. a() requests the next page as an append. b() restarts from
 * page 1 as a refresh, calls n(true) on refresh_layout and reloads.
 */
package com.veldavia.cocok.fragment

import com.veldavia.cocok.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.a.j_2
import com.scwang.smartrefresh.layout.c.e_2

class MyWorksRefreshListener(val fragment: MyWorksStatusFragment) : e_2 {
    override fun a(refreshLayout: j_2) {
        fragment.isRefresh = false
        fragment.getMyReleaseArticle()
    }

    override fun b(refreshLayout: j_2) {
        fragment.isRefresh = true
        fragment.currentPage = 1
        fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).n(true)
        fragment.getMyReleaseArticle()
    }
}
