/*
 * On a successful hot-search match response, replaces mMatchList with each result's keyword and
 * refreshes the match adapter.
 */
package com.veldavia.cocok.activity

import com.veldavia.cocok.bean.HotSearchMatchBean
import com.veldavia.cocok.net.callback.NestListCallback

class HotSearchMatchCallback(private val activity: SearchDetailActivity) : NestListCallback<HotSearchMatchBean>() {

    override fun onListSuccess(data: List<HotSearchMatchBean>?) {
        val matchList = data
        // A null list leaves the old matches; an empty list clears them.
        if (matchList != null) {
            activity.mMatchList.clear()
            for (matchBean in matchList) {
                activity.mMatchList.add(matchBean.keyword)
            }
            activity.searchMatchAdapter.notifyDataSetChanged()
        }
    }
}
