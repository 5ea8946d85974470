/*
 * The refresh gesture sets isRefresh, resets currentPage to 1 and calls n(true) on the refresh
 * layout before getNotice. The response callback calls n(false) in its no-more and empty-refresh
 * cases.
 */
package com.veldavia.cocok.fragment

import com.veldavia.cocok.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class NotifyMessageRefreshListener(
    private val fragment: NotifyMessageFragment
) : OnRefreshListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.isRefresh = true
        fragment.currentPage = 1
        fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).n(true)
        fragment.getNotice()
    }

}
