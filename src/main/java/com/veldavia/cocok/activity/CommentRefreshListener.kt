/*
 * Handles two refresh-layout events of the comment list: a() moves to the next page with isRefresh
 * false, and b() restarts at page 1 with isRefresh true; both then call getArticleReviews.
 */
package com.veldavia.cocok.activity

import com.veldavia.cocok.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.a.j_2
import com.scwang.smartrefresh.layout.c.e_2

class CommentRefreshListener(private val activity: AllCommentActivity) : e_2 {
    override fun a(refreshLayout: j_2) {
        activity.isRefresh = false
        // Example: page 3 becomes 4 before the fetch.
        activity.page++
        activity.getArticleReviews()
    }

    override fun b(refreshLayout: j_2) {
        activity.isRefresh = true
        activity.page = 1
        activity.findViewById<SmartRefreshLayout>(R.id.refresh_layout).n(true)
        activity.getArticleReviews()
    }
}
