/*
 * Drives paging for MyReleaseCollectFragment. a() clears isRefresh and fetches at the current
 * currentPage. b() sets isRefresh, resets currentPage to 1 and calls n(true) before fetching, so
 * ReleaseCollectCallback replaces the content rather than appending to it.
 */
package com.veldavia.cocok.fragment

import com.veldavia.cocok.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.a.j_2
import com.scwang.smartrefresh.layout.c.e_2

class ReleaseCollectRefreshListener(private val fragment: MyReleaseCollectFragment) : e_2 {

    override fun a(refreshLayout: j_2) {
        fragment.isRefresh = false//设置刷新标志位不是刷新
        fragment.getMyReleaseArticle()
    }

    override fun b(refreshLayout: j_2) {
        fragment.isRefresh = true//设置刷新标志位为刷新状态
        fragment.currentPage = 1
        fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).n(true)//开启上拉加载功能
        fragment.getMyReleaseArticle()
    }
}
