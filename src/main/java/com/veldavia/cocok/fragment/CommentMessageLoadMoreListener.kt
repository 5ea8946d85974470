/*
 * Clears isRefresh so that the next getReviewInfos result is appended after the existing items,
 * with currentPage left as it is.
 */
package com.veldavia.cocok.fragment

import com.scwang.smartrefresh.layout.a.j_2
import com.scwang.smartrefresh.layout.c.b_2

class CommentMessageLoadMoreListener(private val fragment: CommentMessageFragment) : b_2 {
    override fun a(it: j_2) {
        fragment.isRefresh = false
        fragment.getReviewInfos()
    }
}
