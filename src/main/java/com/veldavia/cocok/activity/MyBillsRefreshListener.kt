/*
 * Its b() marks the next bills result as a refresh, resets currentPage to 1 and calls getBills.
 */
package com.veldavia.cocok.activity

import com.scwang.smartrefresh.layout.a.j_2
import com.scwang.smartrefresh.layout.c.d_2

internal class MyBillsRefreshListener(private val activity: MyBillsListActivity) : d_2 {
    override fun b(it: j_2) {
        activity.isRefresh = true
        activity.currentPage = 1
        activity.getBills()
    }
}
