/*
 * Pull-to-refresh sets currentPage to 1 and reloads goods, banner and top bar. Load-more sets
 * isLoadMore and requests goods without changing currentPage.
 */
package com.veldavia.cocok.fragment

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class MainFragmentRefreshListener(private val fragment: MainFragment) : OnRefreshLoadMoreListener {

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        fragment.isLoadMore = true
        fragment.getGoodsList()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.currentPage = 1
        fragment.getGoodsList()
        fragment.getBanner()
        fragment.getTopBarFromServer()
    }

}
