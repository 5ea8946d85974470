/*
 * Clears the activity's isRefresh flag and then calls getBills, so the flag is already false when
 * getBills runs.
 */
package com.veldavia.cocok.activity

import com.scwang.smartrefresh.layout.a.j_2
import com.scwang.smartrefresh.layout.c.b_2

internal class MyBillsRefreshListener2(private val activity: MyBillsListActivity) :
    b_2 {

    override fun a(refreshLayout: j_2) {
        activity.isRefresh = false
        activity.getBills()
    }

}
