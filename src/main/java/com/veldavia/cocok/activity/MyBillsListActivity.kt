/*
 * Shows a paged list of income bills in a RecyclerView inside a SmartRefreshLayout, with a button
 * that opens the writing flow. initView builds the adapter around the bills field and gives the
 * refresh layout and the button to listener classes that each receive this activity; initData then
 * calls g() on the refresh layout. getBills sends currentPage, rows and, after page one,
 * timestamp, and passes the reply to MyBillsListCallback. onWrite lets the writing flow start only
 * after login and camera plus storage permissions, and onRequestPermissionsResult calls it again
 * once both are granted.
 */
package com.veldavia.cocok.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.veldavia.cocok.R
import com.veldavia.cocok.adapter.MyBillsAdapter
import com.veldavia.cocok.core.AnalyticsEvents
import com.veldavia.cocok.base.BaseActivity
import com.veldavia.cocok.bean.MyBillsBean
import com.veldavia.cocok.navigation.LoginNavigator
import com.veldavia.cocok.net.HttpEngine
import com.veldavia.cocok.net.ServerConfig
import com.veldavia.cocok.utils.CommonParams
import com.veldavia.cocok.utils.PrefUtils
import com.veldavia.cocok.utils.ScreenUtils2
import com.veldavia.cocok.utils.ToastUtil
import com.veldavia.cocok.utils.UserSessionManager
import com.veldavia.cocok.widgets.HorizontalItemDivider2
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class MyBillsListActivity : BaseActivity() {
    /**
     * Null until initView builds it around bills.
     */
    var billsAdapter: MyBillsAdapter? = null

    /**
     * Page number starting at 1, sent by getBills; page 1 does not send the timestamp.
     */
    var currentPage = 1
    var rows = 10
    /**
     * Starts at 0; getBills reads it only when currentPage is above 1.
     */
    var timestamp: Long = 0
    /**
     * This same list object is passed to MyBillsAdapter in initView.
     */
    var bills = ArrayList<MyBillsBean>()
    var isRefresh = false

    override fun getLayoutId(): Int {
        return R.layout.activity_my_bills_layout
    }

    override fun initView() {
        findViewById<TextView>(R.id.tv_page_title).typeface = Typeface.defaultFromStyle(Typeface.BOLD)

        findViewById<RecyclerView>(R.id.recyclerView).setNestedScrollingEnabled(false)
        findViewById<RecyclerView>(R.id.recyclerView).setLayoutManager(LinearLayoutManager(activity))
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            HorizontalItemDivider2(this,
                0,
                ScreenUtils2.dp2px(this, 1),
                resources.getColor(R.color.color_divider_main))
        )
        // The adapter is built after the layout manager and divider are set, and it wraps the
        // bills field.
        billsAdapter = MyBillsAdapter(bills)
        findViewById<RecyclerView>(R.id.recyclerView).setAdapter(billsAdapter)
        // Both listener objects get this activity, not separate view references.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).a(MyBillsRefreshListener(this))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).a(MyBillsRefreshListener2(this))
        findViewById<TextView>(R.id.bt_make).setOnClickListener(MyBillsClickListener(this))
    }

    override fun getParams(intent: Intent?) {
    }

    override fun initData() {
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).g()
    }

    override fun bindData2View() {
    }

    override fun getPageTitle(): String {
        return getString(R.string.my_income_right_title)
    }


    override fun getDataFromServer() {
    }

    override fun onClick2(view: View?) {
    }

    /**
     * Only request code 106, the one onWrite uses, is handled here; any other code goes only to
     * super.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 106) {
            // Both entries must be granted, in the requested order of CAMERA then
            // WRITE_EXTERNAL_STORAGE. A partial grant, or an empty array from a cancelled dialog,
            // shows the storage tip.
            if (grantResults.size > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED
            ) {
                try {
                    // onWrite runs again from the start, so the login and permission checks
                    // repeat. Any exception it throws becomes the same storage tip.
                    onWrite()
                } catch (e: Exception) {
                    ToastUtil.show2(getString(R.string.storage_permissions))
                }
            } else {
                ToastUtil.show2(getString(R.string.storage_permissions))
            }
        }
    }

    fun onWrite() {
        // A logged-out user is sent to login with origin "write" and nothing else runs, not even
        // the analytics event.
        if (!UserSessionManager.isLoggedIn) {
            ToastUtil.show2(getString(R.string.login_first))
            LoginNavigator.goToLogin(activity, "write")
            return
        }
        // If either permission is missing, both are requested together under code 106 and the
        // method returns; the result comes back through onRequestPermissionsResult.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            || (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        ) {
            val permissions = arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            ActivityCompat.requestPermissions(this, permissions, 106)
            return
        }
        // The remote page opens only when the flag is 1 and the URL is not empty. A flag of 0,
        // which is the default, or an empty URL both open OprationTabActivity.
        if (PrefUtils.getInt2(null, "publicity_url_enable", 0) == 1) {
            val articlePublicityUrl = PrefUtils.getString2(null, "article_publicity_url", "")
            if (!TextUtils.isEmpty(articlePublicityUrl)) { // 是否有远程运营位
                val intent = Intent(this, BaseWebActivity::class.java)
                intent.putExtra(
                    "url",
                    CommonParams.appendCommonParams(articlePublicityUrl, true)
                )
                startActivity(intent)
            } else { // 使用本地运营位
                val intent = Intent(this, OprationTabActivity::class.java)
                startActivity(intent)
            }
        } else {
            val intent = Intent(this, OprationTabActivity::class.java)
            startActivity(intent)
        }
        // The tab_click event is logged after whichever screen was started, and only on paths that
        // passed both checks.
        val params = HashMap<String, String>()
        params["origin"] = "write"
        AnalyticsEvents.trackEvent("tab_click", params)
    }

    /**
     * @description 获取收入账单列表
     */
    fun getBills() {
        val params = JSONObject()
        params["page"] = currentPage
        params["rows"] = rows
        // For example, currentPage 1 sends only page and rows, while currentPage 2 also sends
        // timestamp.
        if (currentPage > 1) {
            params["timestamp"] = timestamp
        }
        // The GET reply goes to MyBillsListCallback, which holds this activity.
        HttpEngine.send(ServerConfig.ApiUrls.ARTICLE_MY_BILLS_URL, "GET", params, MyBillsListCallback(this))
    }
}
