/*
 * Drives MyReleasePublishFragment fetches. a() clears isRefresh so MyReleasePublishDataCallback
 * appends the next page. b() sets isRefresh, resets currentPage to 1 and calls n(true) before
 * requesting, so the results replace the list.
 */
package com.veldavia.cocok.fragment

import com.veldavia.cocok.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.a.j_2
import com.scwang.smartrefresh.layout.c.e_2

class MyReleasePublishRefreshListener(private val fragment: MyReleasePublishFragment) : e_2 {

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
