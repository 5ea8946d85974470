/*
 * Replaces the top banner list with the response. The list is cleared even when the response is
 * empty. Banners are numbered from 1 in response order, so three banners get indexes 1, 2 and 3
 * before initTopBanner runs.
 */
package com.veldavia.cocok.fragment

import com.veldavia.cocok.bean.BannerBean
import com.veldavia.cocok.net.callback.NestListCallback

class BannerCallback2 internal constructor(private val fragment: MainFragment) : NestListCallback<BannerBean>() {

    override fun onListSuccess(list: List<BannerBean>?) {
        fragment.shopTopBannerList.clear()
        if (list != null && list.size > 0) {
            var i = 0
            val size = list.size
            while (i < size) {
                list[i]!!.index = i + 1
                i++
            }
            fragment.shopTopBannerList.addAll(list)
            // initTopBanner is called only for a non-empty response.
            fragment.initTopBanner()
        }
    }
}
