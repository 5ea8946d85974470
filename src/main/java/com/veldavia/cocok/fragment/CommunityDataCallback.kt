/*
 * Parses a community article page into CommunityFragment. The response data is read as
 * BaseCommuntiyBean and its timestamp is stored. Its articles either replace or extend
 * articleBeans, depending on topBannerSuccessFlag, which CommunityRefreshListener2 sets. Every
 * exit path, whether success, plain response or failure, ends by calling b() and d() on the
 * refresh layout.
 */
package com.veldavia.cocok.fragment

import com.alibaba.fastjson.JSON
import com.veldavia.cocok.R
import com.veldavia.cocok.bean.BaseCommuntiyBean
import com.veldavia.cocok.bean.BaseResponseBean
import com.veldavia.cocok.net.callback.JsonCallback
import com.veldavia.cocok.utils.ListUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import okhttp3.Call
import java.io.IOException

class CommunityDataCallback(private val fragment: CommunityFragment) : JsonCallback() {

    override fun handleData(baseResponseBean: BaseResponseBean) {
        val data = baseResponseBean.data
        if (data != null) {
            try {
                val baseArticleBean =
                    JSON.parseObject(data, BaseCommuntiyBean::class.java)
                fragment.timestamp = baseArticleBean.timestamp
                // The flag is true after b() in CommunityRefreshListener2, so the new page
                // replaces the list; after a() it is false, so rows are appended.
                if (fragment.topBannerSuccessFlag) {
                    fragment.articleBeans.clear()
                }
                val articles = baseArticleBean.detail
                if (ListUtils.isEmpty(articles)) {
                    fragment.communityAdapter.notifyDataSetChanged()
                } else {
                    // The page counter advances only when rows arrive; an empty page leaves it
                    // unchanged.
                    fragment.currentPage += 1
                    fragment.articleBeans.addAll(articles!!)
                    fragment.communityAdapter.notifyDataSetChanged()
                }
            } catch (ignored: Exception) {
            }
        }
        // This runs even if parsing threw, because the exception is swallowed above; the view is
        // null-checked because the fragment's view may already be destroyed.
        val smartRefreshLayout =
            fragment.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        if (smartRefreshLayout != null) {
            smartRefreshLayout.b()
            smartRefreshLayout.d()
        }
    }

    override fun onResponse(baseResponseBean: BaseResponseBean?) {
        super.onResponse(baseResponseBean)
        val smartRefreshLayout =
            fragment.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        if (smartRefreshLayout != null) {
            smartRefreshLayout.b()
            smartRefreshLayout.d()
        }
    }

    override fun onFailure(call: Call?, e: IOException?) {
        super.onFailure(call, e)
        val smartRefreshLayout =
            fragment.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        if (smartRefreshLayout != null) {
            smartRefreshLayout.b()
            smartRefreshLayout.d()
        }
    }
}
