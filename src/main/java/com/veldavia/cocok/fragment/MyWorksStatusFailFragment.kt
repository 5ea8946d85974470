/*
 * Shows one status's works in a two-column staggered grid, fetched page by page from the server,
 * and lets the user delete an entry after confirming. Every reload path sets isRefresh, resets
 * currentPage to 1 and calls getMyReleaseArticle: a pull gesture, getDataFromServer, two app
 * events, login success, an OK activity result and becoming unhidden.
 * MyWorksStatusFailLoadCallback receives this fragment to handle the response. A delete tap stores
 * position and opens a confirm dialog. Its listener carries the index, and delArticle sends the
 * removal with MyWorksStatusFailErrorCallback.
 */
package com.veldavia.cocok.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.veldavia.cocok.R
import com.veldavia.cocok.activity.MainActivity
import com.veldavia.cocok.adapter.MyWorksFailAdapter
import com.veldavia.cocok.base.BaseFragment
import com.veldavia.cocok.bean.ArticleBean
import com.veldavia.cocok.core.AppEvent
import com.veldavia.cocok.dialog.CommonDialog2
import com.veldavia.cocok.net.HttpEngine
import com.veldavia.cocok.net.ServerConfig
import com.veldavia.cocok.utils.LogUtils
import com.scwang.smartrefresh.layout.c.d_2
import kotlinx.android.synthetic.main.fragment_my_release_publish_layout.*
import org.greenrobot.eventbus.Subscribe

class MyWorksStatusFailFragment : BaseFragment() {

    lateinit var myWorksFailAdapter: MyWorksFailAdapter

    /**
     * The same list instance is handed to the adapter, so the grid shows whatever this list holds.
     */
    private val articleBeans = arrayListOf<ArticleBean>()
    var isRefresh = false
    var currentPage = 1
    var rows = 10
    /**
     * Defaults to 4 and is replaced from the arguments in initView; it is sent as the request's
     * "status" field.
     */
    private var status = 4

    /**
     * Stays -1 until a delete tap stores the tapped index.
     */
    var position = -1

    private var simpleDialog: CommonDialog2? = null

    /**
     * Starts at 0 and is read only for requests past page one.
     */
    var timestamp: Long = 0

    companion object {

        const val statusKey = "STATUS"

        /**
         * Putting status in the arguments bundle lets initView read it back, falling back to 4 if
         * the key is absent.
         */
        fun newInstance(status: Int): MyWorksStatusFailFragment {
            val fragment = MyWorksStatusFailFragment()
            val bundle = Bundle()
            bundle.putInt(statusKey, status)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId() = R.layout.fragment_my_release_publish_layout

    override fun initData() {
    }

    override fun initView(view: View?) {
        super.initView(view)
        arguments?.let {
            status = it.getInt(statusKey, 4)
        }
        recyclerView.isNestedScrollingEnabled = false

        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(false)
        recyclerView.itemAnimator = null

        // A row tap opens MainActivity with the tapped bean serialized under "bean". The second
        // lambda receives (position, type), and only type 1 acts.
        myWorksFailAdapter = MyWorksFailAdapter(articleBeans, itemClickListener = {
            val bundle = Bundle()
            bundle.putSerializable("bean", it)
            startActivity(Intent(activity, MainActivity::class.java).putExtras(bundle))
        }) { position, type ->
            if (type == 1) {//点击删除
                this.position = position
                showSimpleDialog(position)
            }
        }
        myWorksFailAdapter.setHasStableIds(true)
        myWorksFailAdapter.viewClickListener = MyWorksStatusFailItemClickListener(this)

        recyclerView.adapter = myWorksFailAdapter

        refresh_layout.s(false)
        // The block given here resets to page one and reloads.
        refresh_layout.a(d_2 {
            isRefresh = true
            currentPage = 1
            getMyReleaseArticle()
        })
    }

    override fun getDataFromServer() {
        showLoading()
        isRefresh = true
        currentPage = 1
        refresh_layout.n(true)
        getMyReleaseArticle()
    }

    /**
     * For example, currentPage 2 with the defaults sends page 2, rows 10, type 3, status 4 and the
     * stored timestamp. On page 1 the timestamp is left out.
     */
    fun getMyReleaseArticle() {
        val jsonObject = JSONObject()
        jsonObject["page"] = currentPage
        jsonObject["rows"] = rows
        jsonObject["type"] = 3
        jsonObject["status"] = status

        // 翻页时带上首页请求返回的时间戳
        if (currentPage > 1) {
            jsonObject["timestamp"] = timestamp
        }

        HttpEngine.get(ServerConfig.ApiUrls.ARTICLE_PUBLISH_STORE_LIKE_INFOS_URL)
            .params(jsonObject)
            .enqueue(MyWorksStatusFailLoadCallback(this))
    }

    override fun onClick(v: View?) {
    }

    override fun getPageTitle(): String {
        return ""
    }

    override fun isShowArrow(): Boolean {
        return false
    }

    @Subscribe
    fun onMessageEvent(msgEvent: String) {
        // Only these two events reload from page one; any other string is ignored.
        when {
            AppEvent.REFRESH_AVATAR == msgEvent ||
                    AppEvent.REFRESH_FAIL == msgEvent -> {
                isRefresh = true
                currentPage = 1
                refresh_layout.n(true)
                getMyReleaseArticle()
            }
        }
    }

    override fun onLoginSucess() {
        super.onLoginSucess()
        LogUtils.d("==", "=====onLoginSucess555")
        isRefresh = true
        currentPage = 1
        refresh_layout.n(true)
        getMyReleaseArticle()
    }

    override fun onResume() {
        super.onResume()
        if (isVisible) {
            LogUtils.d("==", "=====onResume555")
        }
    }

    /**
     * Any request code reloads as after a login, but only when the result is RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            resultCode == Activity.RESULT_OK -> {
                onLoginSucess()
            }
        }
    }

    /**
     * Each time the fragment is shown again, the list reloads from page one.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            onLoginSucess()
        }
    }

    fun showSimpleDialog(index: Int) {//删除文章
        // Built for each tap, so the confirm callback deletes the work at this call's index.
        simpleDialog =
            CommonDialog2(context!!,
                MyWorksStatusFailDeleteListener(this, index), getString(R.string.del_article_tip))

        simpleDialog?.setButtonTexts(getString(R.string.cancel),
            getString(R.string.confirm))
        simpleDialog?.setButtonColors()
        simpleDialog?.show()
    }

    /**
     * The loading indicator is shown before the request. Finishing the request is left to the
     * callback, which gets this fragment.
     */
    fun delArticle(articleId: String) {
        showLoading()
        val jsonObject = JSONObject()
        jsonObject["article_id"] = articleId
        HttpEngine.send(ServerConfig.ApiUrls.ARTICLE_REMOVE_URL,
            "GET",
            jsonObject,
            MyWorksStatusFailErrorCallback(this))
    }

    /**
     * A dialog still showing is dismissed first so its window does not outlive the fragment.
     */
    override fun onDestroy() {
        if (simpleDialog != null) {
            if (simpleDialog!!.isShowing) {
                simpleDialog!!.dismiss()
            }
        }
        super.onDestroy()
    }
}
