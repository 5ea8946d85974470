/*
 * Handles the banner list response for CommunityFragment by refilling bannerBeans and showing or
 * hiding the top banner view. It then chains into getCommunityCategory in all three cases: when
 * the list arrives, when the response goes through onResponse and when the request fails.
 */
package com.veldavia.cocok.fragment

import android.view.View
import com.veldavia.cocok.R
import com.veldavia.cocok.bean.BannerBean
import com.veldavia.cocok.bean.BaseResponseBean
import com.veldavia.cocok.net.callback.NestListCallback
import com.veldavia.cocok.widgets.CConvenientBanner2
import okhttp3.Call
import java.io.IOException

class CommunityBannerCallback(private val fragment: CommunityFragment) :
    NestListCallback<BannerBean>() {

    override fun onListSuccess(list: List<BannerBean>?) {
        fragment.bannerBeans.clear()
        if (list != null && list.size > 0) {
            fragment.requireView().findViewById<CConvenientBanner2>(R.id.topLoopView).visibility = View.VISIBLE
            for ((index, bannerBean) in list.withIndex()) {
                // Banners are numbered from 1, so a three-item list gets indexes 1, 2 and 3.
                bannerBean.index = index + 1
            }
            fragment.bannerBeans.addAll(list)
            fragment.initTopBanner()
            fragment.categorySuccessFlag = true
        } else {
            // A null or empty list leaves bannerBeans empty from the clear above, and the banner
            // is hidden.
            fragment.requireView().findViewById<CConvenientBanner2>(R.id.topLoopView).visibility = View.GONE
        }
        fragment.getCommunityCategory()
    }

    override fun onResponse(baseResponseBean: BaseResponseBean?) {
        super.onResponse(baseResponseBean)
        fragment.getCommunityCategory()
    }

    override fun onFailure(call: Call?, e: IOException?) {
        super.onFailure(call, e)
        fragment.getCommunityCategory()
    }
}
