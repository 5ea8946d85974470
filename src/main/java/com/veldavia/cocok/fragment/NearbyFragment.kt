/*
 * Shows nearby articles in a two-column staggered grid, loaded page by page from the server with
 * the device's district and city. onRefresh and onLoadMore are public entry points that set the
 * paging state (currentPage, isRefresh, refreshLayout) before getAllArticle enqueues a request
 * answered by NearbyCallback. The adapter is built on the same articleBeans list, so edits to that
 * list appear after a notify call. A result with request code 1001 updates the like state of the
 * item at itemPosition.
 */
package com.veldavia.cocok.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.veldavia.cocok.R
import com.veldavia.cocok.adapter.CommunityAdapter
import com.veldavia.cocok.base.BaseFragment
import com.veldavia.cocok.bean.ArticleBean
import com.veldavia.cocok.net.HttpEngine
import com.veldavia.cocok.net.ServerConfig
import com.veldavia.cocok.utils.LocationUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlinx.android.synthetic.main.fragment_nearby_layout.*

class NearbyFragment : BaseFragment() {

    var isRefresh = false
    // Sent to the server only when currentPage is above 1, so a refresh from page 1 never carries
    // it.
    var timestamp: Long = 0
    var refreshLayout: RefreshLayout? = null
    var isFirstFlag = true
    lateinit var communityAdapter: CommunityAdapter

    companion object {
        /**
         * Sent as the "type" parameter of every article request from this fragment.
         */
        const val nearbyType = 2

        fun createInstance(): NearbyFragment {
            val bundle = Bundle()
            val fragment = NearbyFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    var currentPage = 1
    var rows = 10
    var articleBeans: ArrayList<ArticleBean> = ArrayList()
    // Stays -1 until set elsewhere; onActivityResult ignores any value outside the list bounds.
    var itemPosition = -1

    private fun getAllArticle() {
        val params = JSONObject()
        params["page"] = currentPage
        params["rows"] = rows
        params["type"] = nearbyType
        // For example, page 1 sends page, rows, type and address; page 3 also adds timestamp.
        if (currentPage > 1) {
            params["timestamp"] = timestamp
        }
        val addressInfo = LocationUtils.getLocationInfo(context)
        // The address is sent as one string, district then city, joined by a comma.
        params["address"] = addressInfo.district + "," + addressInfo.city
        val call = HttpEngine.get(ServerConfig.ApiUrls.ARTICLE_GET_ALL_URL)
                .setParams(params)

        // The callback gets this fragment, so the response can be applied to its paging state and
        // list.
        call.enqueue(NearbyCallback(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_nearby_layout
    }


    override fun getDataFromServer() {
    }

    override fun getPageTitle(): String {
        return ""
    }

    override fun isShowArrow(): Boolean {
        return false
    }


    override fun initData() {
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }


    override fun initView(view: View?) {
        super.initView(view)

        recyclerView.isNestedScrollingEnabled = false
        // Two columns, stacked vertically, give the staggered two-column grid.
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.layoutManager = staggeredGridLayoutManager
        recyclerView.itemAnimator = null
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.setHasFixedSize(false)
        // The adapter holds articleBeans itself, so changes to that list show without handing over
        // a new list.
        communityAdapter = CommunityAdapter(articleBeans, NearbyArticleClickListener(this))
        communityAdapter.setOnItemDislikeClick(NearbyItemRemoveListener(this))
        communityAdapter.setHasStableIds(true)
        recyclerView.adapter = communityAdapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            if (data != null) {
                // A missing "like" extra yields -1 and is skipped by the check below.
                val like = data.getIntExtra("like", -1)
                if (like >= 0 && itemPosition >= 0 && itemPosition < articleBeans.size) {
                    articleBeans[itemPosition].is_like = like
                    communityAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun onRefresh(mRefreshLayout: RefreshLayout) {
        this.refreshLayout = mRefreshLayout
        isFirstFlag = false
        isRefresh = true
        // Resetting to 1 makes getAllArticle leave out the timestamp.
        currentPage = 1

        val addressInfo = LocationUtils.getLocationInfo(context)
        // only load when the location info reports status "1"
        if (addressInfo != null && addressInfo.status.equals("1")) {
            getAllArticle()
        } else {
            mRefreshLayout.b()
        }
    }

    fun onLoadMore(mRefreshLayout: RefreshLayout) {
        this.refreshLayout = mRefreshLayout
        // currentPage is not changed here, so the request uses whatever page value it already
        // holds.
        isRefresh = false
        getAllArticle()
    }


    // Sends only the article id; the response goes to EmptyResponseCallback.
    fun cancelRecommended(article_id: String) {
        val params = JSONObject()
        params["article_id"] = article_id
        val call = HttpEngine.get(ServerConfig.ApiUrls.ARTICLE_CANCEL_RECOMMENDED_URL)
                .setParams(params)
        call.enqueue(EmptyResponseCallback())
    }

}
