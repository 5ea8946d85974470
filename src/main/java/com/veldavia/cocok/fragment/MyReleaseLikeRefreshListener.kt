/*
 * Drives MyReleaseLikeFragment fetches from the refresh layout. a() clears isRefresh and requests
 * articles, while b() sets isRefresh, resets paging to page 1 and calls n(true) before requesting.
 */
package com.veldavia.cocok.fragment

import com.veldavia.cocok.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.a.j_2
import com.scwang.smartrefresh.layout.c.e_2

class MyReleaseLikeRefreshListener(private val fragment: MyReleaseLikeFragment) : e_2 {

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
