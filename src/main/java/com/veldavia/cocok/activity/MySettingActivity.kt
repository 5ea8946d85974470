/*
 * Settings page that wires its rows to listener objects for logging out, clearing the cache and
 * changing the password. tv_clear gets its own listener alongside ll_clear. logout() is internal,
 * so other classes in the module can call it.
 */
package com.veldavia.cocok.activity

import android.content.Intent
import android.graphics.Typeface
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.veldavia.cocok.R
import com.veldavia.cocok.base.BaseActivity
import com.veldavia.cocok.net.HttpEngine
import com.veldavia.cocok.net.ServerConfig.ApiUrls
import com.veldavia.cocok.utils.CacheUtils
import kotlinx.android.synthetic.main.activity_setting_layout.*

class MySettingActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_setting_layout
    }

    override fun getPageTitle(): String {
        return getString(R.string.setting_title)
    }

    override fun getParams(intent: Intent?) {

    }

    override fun initView() {
        tv_page_title.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

        tv_version.text = "2.2"
        tv_logout.setOnClickListener(MySettingClickListener(this))
        // The cache size is read once here, so the label keeps the size from when the page opened
        // until something sets it again.
        tv_cache.text = CacheUtils.getTotalCacheSize(this)

        //清除缓存
        ll_clear.setOnClickListener(ClearCacheClickListener(this))
        tv_clear.setOnClickListener(ClearCacheProxyClickListener(this))

        //修改密码
        rl_pass.setOnClickListener(SetPassClickListener(this))
    }

    override fun bindData2View() {

    }

    override fun getDataFromServer() {

    }

    override fun initData() {

    }

    override fun onClick2(view: View?) {

    }

    //退出
    internal fun logout() {
        showMyProgressDialog()
        val params = JSONObject()
        // The progress dialog is shown first; params stays empty, so the POST sends no fields and
        // LogoutCallback handles the reply.
        HttpEngine.send(ApiUrls.LOGOUT_URL, "POST", params, LogoutCallback(this))
    }
}
