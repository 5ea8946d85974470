/*
 * Restarts the like-message list. It marks the next load as a refresh from page 1, calls n(true)
 * on refresh_layout and asks the fragment to reload.
 */
package com.veldavia.cocok.fragment

import com.veldavia.cocok.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.a.j_2
import com.scwang.smartrefresh.layout.c.d_2

internal class LikeMessageLoadMoreListener(val fragment: LikeMessageFragment) : d_2 {

    override fun b(it: j_2) {
        fragment.isRefresh = true
        fragment.currentPage = 1
        val refreshLayout = fragment.requireView()
            .findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        refreshLayout.n(true)
        fragment.getLikeStoreMessage()
    }
}
