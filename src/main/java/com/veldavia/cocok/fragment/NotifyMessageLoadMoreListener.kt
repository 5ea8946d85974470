/*
 * The load-more gesture clears isRefresh and keeps currentPage, so the response is appended to
 * datas rather than replacing them.
 */
package com.veldavia.cocok.fragment

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

class NotifyMessageLoadMoreListener(
    private val fragment: NotifyMessageFragment
) : OnLoadMoreListener {

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        fragment.isRefresh = false
        fragment.getNotice()
    }

}
