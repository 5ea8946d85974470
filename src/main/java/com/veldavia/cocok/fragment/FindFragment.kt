/*
 * Shows articles as a two-column staggered grid and fetches them page by page. onRefresh resets
 * currentPage to FIRST_PAGE and sets isRefresh, while onLoadMore keeps the current page and clears
 * isRefresh. Both store the refresh layout and call getDataFromServer, which hands the response to
 * FindLoadCallback together with this fragment. The adapter built in initView wraps the same
 * articleBeans list, so edits to that list appear after a notify call. onActivityResult writes a
 * returned like state into the item at itemPosition.
 */
package com.veldavia.cocok.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.veldavia.cocok.R
import com.veldavia.cocok.adapter.CommunityAdapter
import com.veldavia.cocok.base.BaseFragment
import com.veldavia.cocok.bean.ArticleBean
import com.veldavia.cocok.bean.TopBarBean
import com.veldavia.cocok.net.ServerConfig
import com.veldavia.cocok.net.HttpEngine
import com.veldavia.cocok.net.callback.JsonCallback2
import com.scwang.smartrefresh.layout.api.RefreshLayout

class FindFragment : BaseFragment() {

    /**
     * Assigned only in initView, so onActivityResult must not reach notifyDataSetChanged before
     * initView has run.
     */
    lateinit var communityAdapter: CommunityAdapter
    /**
     * True for a pull-to-refresh and false for a load-more, and set before each request so the
     * response handler can tell them apart.
     */
    var isRefresh: Boolean = false
    /**
     * Sent to the server only when requesting pages after the first.
     */
    var timestamp: Long = 0

    /**
     * Holds whichever layout was passed to the last onRefresh or onLoadMore call.
     */
    var refreshLayout: RefreshLayout? = null

    /**
     * Starts true, and the first onRefresh sets it to false.
     */
    var firstFlag = true
    var currentPage = FIRST_PAGE
    /**
     * Page size sent with every request.
     */
    var rows = 10
    /**
     * This list is the adapter's backing list and is shared by reference, so it is changed in
     * place and never replaced.
     */
    var articleBeans: ArrayList<ArticleBean> = ArrayList()
    /**
     * -1 means no item is selected, and onActivityResult ignores any value outside 0 until
     * articleBeans.size.
     */
    var itemPosition = -1

    /**
     * Builds the query from the paging fields. Page 1 sends {page:1, rows:10, type:1}, and page 3
     * also adds the stored timestamp.
     */
    override fun getDataFromServer() {

        val request = JSONObject()
        request.put("page", currentPage)
        request.put("rows", rows)
        request.put("type", 1)
        if (currentPage > 1) request.put("timestamp", timestamp)
        HttpEngine.get(ServerConfig.ApiUrls.ARTICLE_GET_ALL_URL)
                .params(request)
                .execute(FindLoadCallback(this))
    }

    /** The Community screen's first refresh (onRefresh) loads page 1; being shown loads nothing more. */
    override fun onVisibleToUser(isLoggedIn: Boolean) {}

    override fun getLayoutId(): Int {
        return R.layout.fragment_find_layout
    }

    override fun initViews() {}

    override fun initListeners() {}

    override fun initView(view: View?) {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).isNestedScrollingEnabled = false
        // Two columns, scrolling vertically.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        // A null animator means item changes redraw without animation.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).itemAnimator = null
        requireView().findViewById<RecyclerView>(R.id.recyclerView).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(false)
        communityAdapter = CommunityAdapter(articleBeans, FindItemClickListener(this))
        communityAdapter.setOnItemDislikeClick(FindItemDeleteListener(this))
        // Stable ids require the adapter to return a fixed id for each item.
        communityAdapter.setHasStableIds(true)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = communityAdapter
    }

    /**
     * Acts only when the result is RESULT_OK, the request code is 1001 and the "like" extra is
     * present. For example, like=1 with itemPosition=2 and 5 items sets articleBeans[2].is_like to
     * 1 and redraws the grid. A missing extra defaults to -1 and is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                if (data != null) {
                    val like: Int = data.getIntExtra("like", -1)
                    if (like >= 0 && itemPosition >= 0 && itemPosition < articleBeans.size) {
                        articleBeans[itemPosition].is_like = like
                        communityAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun getPageTitle(): String {
        return ""
    }

    override fun isShowArrow(): Boolean {
        return false
    }

    override fun onClick(v: View?) {
    }

    /**
     * Starts again from page 1. Whether the list is cleared depends on isRefresh being true when
     * the response arrives.
     */
    fun onRefresh(mRefreshLayout: RefreshLayout) {
        refreshLayout = mRefreshLayout
        firstFlag = false
        isRefresh = true
        currentPage = FIRST_PAGE
        getDataFromServer()
    }

    /**
     * Leaves currentPage unchanged, so the request asks for whatever page is currently stored.
     */
    fun onLoadMore(mRefreshLayout: RefreshLayout) {
        refreshLayout = mRefreshLayout
        isRefresh = false
        getDataFromServer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Sends the article id to the cancel-recommended endpoint. onDataLoaded is empty, so a reply
     * changes nothing on screen.
     */
    fun cancelRecommended(articleId: String) {
        val request = JSONObject()
        request["article_id"] = articleId

        HttpEngine.get(ServerConfig.ApiUrls.ARTICLE_CANCEL_RECOMMENDED_URL)
                .params(request)
                .execute(object : JsonCallback2<TopBarBean>() {

                    override fun onDataLoaded(t: TopBarBean) {
                    }

                })
    }

    companion object {

        const val FIRST_PAGE = 1

        /**
         * Attaches an empty Bundle as the fragment's arguments.
         */
        fun newInstance(): FindFragment {
            val args = Bundle()
            val fragment = FindFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
