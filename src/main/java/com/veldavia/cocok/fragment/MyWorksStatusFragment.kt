/*
 * Shows the user's published articles for one status in a two-column staggered grid, fetched page
 * by page from the server. The status comes from the bundle built by newInstance and falls back to
 * 4. Each reload path (first load, becoming visible, login, a 502 activity result or a matching
 * event) sets isRefresh, resets currentPage to 1 and calls getMyReleaseArticle. Paging state lives
 * in public fields on this fragment, which is handed to MyWorksStatusCallback,
 * MyWorksRefreshListener and MyWorksItemClickListener.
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
import com.veldavia.cocok.adapter.MyReleaseAdapter
import com.veldavia.cocok.base.BaseFragment
import com.veldavia.cocok.bean.ArticleBean
import com.veldavia.cocok.core.AppEvent
import com.veldavia.cocok.net.HttpEngine
import com.veldavia.cocok.net.ServerConfig
import com.veldavia.cocok.utils.LogUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.Subscribe

class MyWorksStatusFragment : BaseFragment() {
    lateinit var myReleaseAdapter: MyReleaseAdapter
    var currentPage = 1
    var rows = 10
    /**
     * Starts empty and is handed to MyReleaseAdapter in initView.
     */
    private var articleBeans = ArrayList<ArticleBean>()
    var position = -1
    /**
     * Sent as the status query parameter; initialised to the same default that initView uses.
     */
    var status: Int = 4
    var isRefresh: Boolean = false
    override fun initData() {}

    override fun getPageTitle(): String {
        return ""
    }

    override fun isShowArrow(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_release_publish_layout
    }

    companion object {
        const val STATUS_ARG = "STATUS"
        fun newInstance(status: Int): MyWorksStatusFragment {
            val fragment = MyWorksStatusFragment()
            val bundle = Bundle()
            bundle.putInt(STATUS_ARG, status)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView(view: View?) {
        super.initView(view)
        val bundle = arguments
        if (bundle != null) {
            // A bundle without STATUS_ARG still yields 4, matching the field's initial value.
            status = bundle.getInt(STATUS_ARG, 4)
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).isNestedScrollingEnabled = false
        val layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(false)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).itemAnimator = null
        myReleaseAdapter = MyReleaseAdapter(articleBeans, true, MyWorksItemClickListener(this))
        myReleaseAdapter?.setHasStableIds(true)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = myReleaseAdapter
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).s(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).a(MyWorksRefreshListener(this))
    }

    var timestamp: Long = 0
    /**
     * Builds the query from the current paging fields, with type fixed at 3, and sends a GET whose
     * response goes to MyWorksStatusCallback. For example, after a refresh with the defaults the
     * query is page=1, rows=10, type=3, status=4, and it carries no timestamp.
     */
    fun getMyReleaseArticle() {
        val param = JSONObject()
        param.put("page", currentPage)
        param.put("rows", rows)
        param.put("type", 3)
        param.put("status", status)
        // only follow-up pages are anchored to the timestamp of the first load
        if (currentPage > 1) {
            param.put("timestamp", timestamp)
        }
        val url =
            "${ServerConfig.ApiUrls.ARTICLE_PUBLISH_STORE_LIKE_INFOS_URL}"
        HttpEngine.get(url)
            .params(param)
            .execute(MyWorksStatusCallback(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 502 with RESULT_OK reloads the list; other results are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 502) {
            isRefresh = true
            currentPage = 1
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).n(true)
            getMyReleaseArticle()
        }
    }

    /**
     * Entry point for the initial load, and the only reload path here that calls showLoading
     * before fetching page 1.
     */
    override fun getDataFromServer() {
        showLoading()
        isRefresh = true
        currentPage = 1
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).n(true)
        getMyReleaseArticle()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Becoming visible again reloads page 1 through onLoginSucess.
        if (!hidden) {
            onLoginSucess()
            LogUtils.debug("==", "=====onHiddenChanged22222")
        }
    }

    override fun onResume() {
        super.onResume()
        // The isVisible check keeps a hidden fragment from sending a request when its activity
        // resumes.
        if (isVisible) {
            LogUtils.debug("==", "=====onResume222")
            onLoginSucess()
        }
    }

    /**
     * Also reached from onHiddenChanged and onResume, so the list restarts at page 1 whenever the
     * fragment becomes visible.
     */
    override fun onLoginSucess() {
        super.onLoginSucess()
        LogUtils.debug("==", "=====onLoginSucess22")

        isRefresh = true
        currentPage = 1
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).n(true)
        getMyReleaseArticle()
    }

    override fun onClick(v: View?) {
    }

    @Subscribe
    fun onMessageEvent(msgEvent: String) {
        // REFRESH_UNDER_REVIEW reloads only a fragment whose status is 3, while REFRESH_AVATAR
        // reloads it whatever its status. For example, a status 4 fragment ignores
        // REFRESH_UNDER_REVIEW.
        if ((msgEvent == AppEvent.REFRESH_UNDER_REVIEW && status == 3) || msgEvent == AppEvent.REFRESH_AVATAR) {
            isRefresh = true
            currentPage = 1
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).n(true)
            getMyReleaseArticle()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
