/*
 * Restarts the official message list from page 1. isRefresh and page are reset and n(true) is
 * called on the refresh layout before requestMessages, so MessageListCallback sees the refresh
 * state when the reply arrives.
 */
package com.veldavia.cocok.activity

import com.veldavia.cocok.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class RefreshListener(private val activity: OfficialMessageActivity) : OnRefreshListener {
    override fun onRefresh(it: RefreshLayout) {
        activity.isRefresh = true
        activity.page = 1
        val findViewById = activity.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        findViewById.n(true)
        activity.requestMessages()
    }
}
