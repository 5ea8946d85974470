/*
 * Handles the banner list reply for NewCommunityFragment. A non-empty list replaces the fragment's
 * bannerBeans, numbers each banner from 1, shows topLoopView and refreshes the banner. A null or
 * empty list hides the banner. Failure and error replies only run the base callback.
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

class BannerCallback(private val newCommunityFragment: NewCommunityFragment) : NestListCallback<BannerBean> () {
    override fun onListSuccess(list: List<BannerBean>?) {
        // Cleared before the check, so an empty reply also leaves bannerBeans empty, matching the
        // hidden banner.
        newCommunityFragment.bannerBeans.clear()
        if (list != null && list.isNotEmpty()) {
            newCommunityFragment.requireView().findViewById<CConvenientBanner2>(R.id.topLoopView).visibility = View.VISIBLE
            // Numbering is 1-based: the third banner, at position 2, gets index 3.
            list.forEachIndexed { position, bean ->
                bean.index = position + 1
            }
            newCommunityFragment.bannerBeans.addAll(list)
            newCommunityFragment.refreshTopBanner()
            // Set only after a non-empty list is shown; an empty reply leaves the flag unchanged.
            newCommunityFragment.bannerLoading = true
        } else { //本来有图的，某个时刻变没图了
            newCommunityFragment.requireView().findViewById<CConvenientBanner2>(R.id.topLoopView).visibility = View.GONE
        }
    }

    override fun onFailure(call: Call?, e: IOException?) {
        super.onFailure(call, e)
    }

    override fun onResponseError(bean: BaseResponseBean?) {
        super.onResponseError(bean)
    }
}
