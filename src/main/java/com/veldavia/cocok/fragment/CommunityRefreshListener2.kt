/*
 * Drives CommunityFragment fetches from the refresh layout. a() clears topBannerSuccessFlag so the
 * next article page is appended, while b() sets the flag, resets paging to page 1 and re-requests
 * categories, banners and articles.
 */
package com.veldavia.cocok.fragment

import com.scwang.smartrefresh.layout.a.j_2
import com.scwang.smartrefresh.layout.c.e_2

class CommunityRefreshListener2(private val fragment: CommunityFragment) : e_2 {

    override fun a(refreshLayout: j_2) {
        fragment.topBannerSuccessFlag = false
        fragment.getAllArticle()
    }

    override fun b(refreshLayout: j_2) {
        fragment.topBannerSuccessFlag = true
        fragment.currentPage = 1
        fragment.getCommunityCategory()
        fragment.getBanner()
        fragment.getAllArticle()
    }
}
