/*
 * Starts over from the first page. It sets isRefresh and resets currentPage to 1 before
 * requesting, so the callback clears datas, and it calls n(true) on the refresh layout.
 */
package com.veldavia.cocok.fragment

import com.veldavia.cocok.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.a.j_2
import com.scwang.smartrefresh.layout.c.d_2

class CommentMessageRefreshListener(private val fragment: CommentMessageFragment) : d_2 {
    override fun b(it: j_2) {
        fragment.isRefresh = true
        fragment.currentPage = 1
        fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).n(true)//开启加载功能
        fragment.getReviewInfos()
    }
}
