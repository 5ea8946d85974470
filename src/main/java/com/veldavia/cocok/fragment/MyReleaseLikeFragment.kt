/*
 * Shows the user's articles for request type 2 in a two-column staggered grid, fetched a page at a
 * time from the same publish/store/like endpoint. Paging state lives in currentPage, rows and
 * timestamp. Unhiding, resuming while visible, login, getDataFromServer and the two matching
 * EventBus strings all set isRefresh, reset to page 1 and call getMyReleaseArticle. The adapter is
 * put in its like mode and gets both an item-click listener and a separate callback. Responses and
 * refresh events go to helper objects that receive this fragment.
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
import kotlinx.android.synthetic.main.fragment_my_release_like_layout.*
import org.greenrobot.eventbus.Subscribe

class MyReleaseLikeFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_release_like_layout
    }

    lateinit var myReleaseAdapter: MyReleaseAdapter
    var currentPage: Int = 1
    var rows: Int = 10
    var timestamp: Long = 0
    var isRefresh = false

    companion object {
        fun newInstance(): MyReleaseLikeFragment {
            val bundle = Bundle()
            val fragment = MyReleaseLikeFragment()
            fragment.setArguments(bundle)
            return fragment
        }
    }

    /**
     * The adapter shares this list instance, so it must be mutated in place rather than
     * reassigned.
     */
    private var articleBeans = ArrayList<ArticleBean>()
    var position = -1

    override fun initData() {
    }

    /**
     * Same query shape as the collect list, but type 2. For example, page 1 sends {page:1,
     * rows:10, type:2} with no timestamp, and later pages add the stored timestamp. The response
     * is handled by ReleaseLikeCallback.
     */
    fun getMyReleaseArticle() {
        var jsonObject = JSONObject()
        jsonObject.put("page", currentPage)
        jsonObject.put("rows", rows)
        jsonObject.put("type", 2)
        if (currentPage > 1) {
            jsonObject.put("timestamp", timestamp)
        }
        HttpEngine.get(ServerConfig.ApiUrls.ARTICLE_PUBLISH_STORE_LIKE_INFOS_URL)
            .params(jsonObject)
            .callback(ReleaseLikeCallback(this))
    }

    override fun initView(view: View?) {
        super.initView(view)
        recyclerView.isNestedScrollingEnabled = false
        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerView
            .setLayoutManager(manager)
        // With fixed size off, the RecyclerView recomputes its own size when adapter contents
        // change.
        recyclerView.setHasFixedSize(false)
        myReleaseAdapter = MyReleaseAdapter(
            articleBeans,
            false,
            ReleaseLikeItemClickListener(this)
        )
        // A second callback is registered in addition to the click listener passed to the
        // constructor.
        myReleaseAdapter.setOnItemClickCallback(ReleaseLikeEmptyListener(this))
        myReleaseAdapter.setIsLikeUI(true)
        // Stable ids depend on MyReleaseAdapter returning a consistent id for each article.
        myReleaseAdapter.setHasStableIds(true)
        recyclerView
            .setAdapter(myReleaseAdapter)
        refresh_layout.s(false)
        refresh_layout
            .a(MyReleaseLikeRefreshListener(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(view: View?) {
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only becoming shown triggers a reload, via onLoginSucess, which also runs the base login
        // hook.
        if (!hidden) {
            onLoginSucess()
            LogUtils.log("==", "=====onHiddenChanged4444")
        }
    }

    @Subscribe
    fun onMessageEvent(msgEvent: String) {
        // Listens for the like-UI refresh instead of the collect one; other strings are ignored.
        if (AppEvent.REFRESH_AVATAR == msgEvent || AppEvent.REFRESH_LIKE_UI == msgEvent) {
            isRefresh = true
            currentPage = 1
            refresh_layout.n(true)
            getMyReleaseArticle()
        }
    }

    override fun onResume() {
        super.onResume()
        // Skips work while hidden or detached; onHiddenChanged handles the later re-show.
        if (!isVisible) {
            return
        }
        LogUtils.log("==", "=====onResume4444")
        onLoginSucess()
    }

    /**
     * Explicit fetch path; it differs from the other reload paths only by showing the loading
     * indicator.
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
     * Both onResume and onHiddenChanged call this, so every visible resume refetches page 1.
     */
    override fun onLoginSucess() {
        super.onLoginSucess()
        LogUtils.log("==", "=====onLoginSucess4444")
        isRefresh = true
        currentPage = 1
        refresh_layout.n(true)
        getMyReleaseArticle()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
