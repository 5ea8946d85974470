/*
 * Shows the user's articles for request type 1 in a two-column staggered grid, fetched a page at a
 * time from the publish/store/like endpoint. Paging state lives in currentPage, rows and
 * timestamp. Unhiding, resuming while visible, login, getDataFromServer and the two matching
 * EventBus strings all set isRefresh, reset to page 1 and call getMyReleaseArticle. Responses,
 * item clicks and refresh-layout events are handled by helper objects that each receive this
 * fragment.
 */
package com.veldavia.cocok.fragment

import android.content.Intent
import android.os.Bundle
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
import kotlinx.android.synthetic.main.fragment_my_release_collect_layout.*
import org.greenrobot.eventbus.Subscribe

class MyReleaseCollectFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_release_collect_layout
    }

    lateinit var myReleaseAdapter: MyReleaseAdapter
    var currentPage: Int = 1
    var rows: Int = 10
    var timestamp: Long = 0
    var isRefresh = false

    companion object {
        fun newInstance(): MyReleaseCollectFragment {
            val bundle = Bundle()
            val fragment = MyReleaseCollectFragment()
            fragment.setArguments(bundle)
            return fragment
        }
    }

    /**
     * The adapter is built on this same list instance, so replacing the field rather than mutating
     * the list would disconnect it from the grid.
     */
    private var articleBeans = ArrayList<ArticleBean>()
    var position = -1

    override fun initData() {
    }

    /**
     * Builds the query from the paging state. Page 1 with rows 10 sends {page:1, rows:10, type:1},
     * and page 2 also adds the stored timestamp. Nothing is returned; the response goes to
     * ReleaseCollectCallback.
     */
    fun getMyReleaseArticle() {
        var jsonObject = JSONObject()
        jsonObject.put("page", currentPage)
        jsonObject.put("rows", rows)
        jsonObject.put("type", 1)
        if (currentPage > 1) {
            jsonObject.put("timestamp", timestamp)
        }
        HttpEngine.get(ServerConfig.ApiUrls.ARTICLE_PUBLISH_STORE_LIKE_INFOS_URL)
            .params(jsonObject)
            .callback(ReleaseCollectCallback(this))
    }

    override fun initView(view: View?) {
        super.initView(view)
        recyclerView.isNestedScrollingEnabled = false
        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerView
            .setLayoutManager(manager)
        // With fixed size off, the RecyclerView recomputes its own size whenever adapter contents
        // change.
        recyclerView.setHasFixedSize(false)
        myReleaseAdapter = MyReleaseAdapter(
            articleBeans,
            false,
            ReleaseCollectItemClickListener(this)
        )
        // Stable ids only work if MyReleaseAdapter returns a consistent id for each article.
        myReleaseAdapter.setHasStableIds(true)
        recyclerView
            .setAdapter(myReleaseAdapter)
        refresh_layout.s(false)
        refresh_layout
            .a(ReleaseCollectRefreshListener(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(view: View?) {
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only the transition back to shown reloads; hiding does nothing.
        if (!hidden) {
            onLoginSucess()
            LogUtils.log("==", "=====onHiddenChanged3333")
        }
    }

    @Subscribe
    fun onMessageEvent(msgEvent: String) {
        // EventBus delivers every posted String here; any other value is ignored.
        if (AppEvent.REFRESH_AVATAR == msgEvent || AppEvent.REFRESH_COLLECT_UI == msgEvent) {
            isRefresh = true
            currentPage = 1
            refresh_layout.n(true)
            getMyReleaseArticle()
        }
    }

    override fun onResume() {
        super.onResume()
        // isVisible is false while hidden or detached, so a hidden instance does not fetch on
        // resume.
        if (!isVisible) {
            return
        }
        LogUtils.log("==", "=====onResume333")
        onLoginSucess()
    }

    /**
     * Same page-1 reset as the other triggers, but the loading indicator is shown first.
     */
    override fun getDataFromServer() {
        showLoading()
        isRefresh = true
        currentPage = 1
        refresh_layout.n(true)
        getMyReleaseArticle()
    }

    override fun getPageTitle(): String {
        return ""
    }

    override fun isShowArrow(): Boolean {
        return false
    }

    /**
     * onResume and onHiddenChanged both route here, so a visible fragment refetches page 1 on
     * every resume.
     */
    override fun onLoginSucess() {
        super.onLoginSucess()
        LogUtils.log("==", "=====onLoginSucess333")
        isRefresh = true
        currentPage = 1
        refresh_layout.n(true)
        getMyReleaseArticle()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
