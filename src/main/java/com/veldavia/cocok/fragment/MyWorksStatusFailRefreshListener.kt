/*
 * Refresh listener for MyWorksStatusFailFragment. Both callbacks set isRefresh and then call
 * getMyReleaseArticle. MyWorksStatusFailLoadCallback reads isRefresh to choose between replacing
 * and appending the items.
 */
package com.veldavia.cocok.fragment

import com.veldavia.cocok.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.a.j_2
import com.scwang.smartrefresh.layout.c.e_2

class MyWorksStatusFailRefreshListener(
    private val fragment: MyWorksStatusFailFragment
) : e_2 {
    
    // Next page
    override fun a(refreshLayout: j_2) {
        // currentPage is left as the load callback last advanced it.
        fragment.isRefresh = false
        fragment.getMyReleaseArticle()
    }
    
    // Reload from the first page
    override fun b(refreshLayout: j_2) {
        fragment.isRefresh = true
        // The page is reset and n is called with true before fetching. This is the opposite of the
        // n(false) that the load callback makes on an empty or short page.
        fragment.currentPage = 1
        fragment.view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).n(true)
        fragment.getMyReleaseArticle()
    }
}
