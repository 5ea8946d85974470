/*
 * Requests the next like-message page as an append by clearing isRefresh before calling
 * getLikeStoreMessage.
 */
package com.veldavia.cocok.fragment

import com.scwang.smartrefresh.layout.a.j_2
import com.scwang.smartrefresh.layout.c.b_2

internal class LikeMessageRefreshListener(val fragment: LikeMessageFragment) : b_2 {

    override fun a(it: j_2) {
        fragment.isRefresh = false
        fragment.getLikeStoreMessage()
    }
}
