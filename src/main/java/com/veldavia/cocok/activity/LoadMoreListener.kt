/*
 * Requests the next page of official messages, setting isRefresh to false first so
 * MessageListCallback appends to dataList rather than clearing it.
 */
package com.veldavia.cocok.activity

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

class LoadMoreListener(private val activity: OfficialMessageActivity) : OnLoadMoreListener {
    override fun onLoadMore(it: RefreshLayout) {
        activity.isRefresh = false
        activity.requestMessages()
    }
}
