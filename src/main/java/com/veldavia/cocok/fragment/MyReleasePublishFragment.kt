/*
 * Shows the user's own articles in a two-column staggered grid and loads them page by page from
 * the server. The refresh listener, getDataFromServer and onLoginSucess each reset isRefresh and
 * currentPage before calling getMyReleaseArticle. Its callback then clears or extends
 * articleBeans, stores the server timestamp, advances the page and notifies the adapter. initView
 * must run before any load, because the callback uses the lateinit adapter.
 */
package com.veldavia.cocok.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.veldavia.cocok.R
import com.veldavia.cocok.adapter.MyReleaseAdapter
import com.veldavia.cocok.base.BaseFragment
import com.veldavia.cocok.bean.ArticleBean
import com.veldavia.cocok.bean.RowsBean
import com.veldavia.cocok.dialog.SimpleDialog
import com.veldavia.cocok.net.ServerConfig.ApiUrls
import com.veldavia.cocok.http.DataCallback
import com.veldavia.cocok.net.HttpEngine
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_my_release_publish_layout.*

class MyReleasePublishFragment : BaseFragment() {

    // Set true before a reload so the next successful response replaces the list instead of
    // appending; handleData resets it.
    var isRefresh = false
    // One-based page, advanced only when a response carries data, so a failed request retries the
    // same page.
    var currentPage = 1
    var rows = 10
    // Timestamp from the latest response, sent only with requests for pages after the first.
    var timestamp: Long = 0
    // The adapter holds this same list instance, so edit it in place and notify; assigning a new
    // list would leave the grid showing the old one.
    var articleBeans = ArrayList<ArticleBean>()
    lateinit var myReleaseAdapter: MyReleaseAdapter
    // Index of the last clicked item, or -1 before any click.
    var position: Int = -1

    override fun getLayoutId() = R.layout.fragment_my_release_publish_layout

    override fun getPageTitle(): String {
        return ""
    }

    override fun isShowArrow(): Boolean {
        return false
    }

    override fun initData() {
    }

    override fun initView(view: View?) {
        super.initView(view)
        recyclerView.setNestedScrollingEnabled(false)
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(false)
        recyclerView.itemAnimator = null
        // Both click callbacks only record the clicked index for later use.
        myReleaseAdapter = MyReleaseAdapter(articleBeans, true, object : MyReleaseAdapter.OnItemClickListener {
            override fun onPrimaryClick(view: View, tag: String, position: Int) {
                this@MyReleasePublishFragment.position = position
            }

            override fun onSecondaryClick(view: View?, content: String, position: Int) {
                this@MyReleasePublishFragment.position = position
            }
        })
        myReleaseAdapter.setHasStableIds(true)
        recyclerView.adapter = myReleaseAdapter
        refresh_layout.s(false)
        refresh_layout.a(object : OnRefreshListener {
            // Pull-to-refresh restarts paging from page one and replaces the list.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                isRefresh = true
                currentPage = 1
                getMyReleaseArticle()
            }
        })
    }

    fun getMyReleaseArticle() {
        val jsonBody = JSONObject()
        jsonBody["page"] = currentPage
        jsonBody["rows"] = rows
        // The type value is fixed, so this fragment always asks for the same kind of article list.
        jsonBody["type"] = 3
        // later pages are requested relative to the timestamp of the first page
        if (currentPage > 1) {
            jsonBody["timestamp"] = timestamp
        }
        HttpEngine.get(ApiUrls.ARTICLE_PUBLISH_STORE_LIKE_INFOS_URL)
            .params(jsonBody)
            .execute(object : DataCallback<RowsBean<ArticleBean>>() {
                override fun onFailure(status: Int, msg: String?) {
                    // The view reference is nullable here because the response can arrive after
                    // the view is gone.
                    refresh_layout?.b()
                }

                // Example: on a refresh the list is cleared, 10 rows are added and currentPage
                // goes from 1 to 2, so the next call also sends the stored timestamp.
                override fun handleData(data: RowsBean<ArticleBean>?) {
                    if (isRefresh) {
                        articleBeans.clear()
                        isRefresh = false
                    }
                    // If a refresh returns null data, the list stays empty and the page is not
                    // advanced.
                    if (null != data) {
                        timestamp = data.timestamp
                        articleBeans.addAll(data.rows)
                        currentPage++
                    }
                    myReleaseAdapter.notifyDataSetChanged()
                    refresh_layout?.b()
                }

            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any request code counts; only an OK result matters.
        if (resultCode == Activity.RESULT_OK) {
            refresh_layout?.let {
                it.g()
            }
        }
    }

    override fun onClick(v: View?) {
        
    }

    private var simpleDialog: SimpleDialog? = null

    override fun onDestroy() {
        // A showing dialog is dismissed before the fragment is torn down.
        if (null != simpleDialog && simpleDialog!!.isShowing) {
            simpleDialog?.dismiss()
        }
        super.onDestroy()
    }

    override fun getDataFromServer() {
        isRefresh = true
        currentPage = 1
        refresh_layout.n(true)
        getMyReleaseArticle()
    }

    private fun showSimpleDialog(position: Int) {

        // The dialog is built on the first call and reused afterwards, so its listener and tip
        // text come from that first creation.
        simpleDialog = simpleDialog ?: SimpleDialog(context!!, object : SimpleDialog.OnResultListener {
            override fun yesClick() {
                // The bounds check skips the removal if the list has shrunk since the dialog was
                // built.
                if (position in articleBeans.indices) {
                    articleBeans.removeAt(position)
                    myReleaseAdapter.notifyDataSetChanged()
                }
            }

            override fun noClick() {
            }

        }, getString(R.string.del_article_tip))
        simpleDialog?.apply {
            setButtonTexts(getString(R.string.del_no), getString(R.string.del_yes))
        }
        simpleDialog?.show()
    }

    override fun onLoginSucess() {
        super.onLoginSucess()
        isRefresh = true
        currentPage = 1
        refresh_layout.n(true)

        getMyReleaseArticle()
    }

    companion object {
        /**
         * Gives the fragment an empty arguments Bundle.
         */
        fun newInstance(): MyReleasePublishFragment {
            return MyReleasePublishFragment()
                .apply {
                    arguments = Bundle()
                }
        }
    }
}
