/*
 * Lets the user submit a product link and request a card for it. initView shows the title-bar
 * right button as the trigger and attaches a watcher to the link field. A click on that button
 * runs getCardLink, which checks the link, shows a progress dialog and sends a GET with the link
 * under "url". The reply goes to ProductLinkCallback, which receives the same link holder.
 */
package com.veldavia.cocok.activity

import android.content.Intent
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.alibaba.fastjson.JSONObject
import com.veldavia.cocok.R
import com.veldavia.cocok.base.BaseActivity
import com.veldavia.cocok.net.HttpEngine
import com.veldavia.cocok.net.ServerConfig
import com.veldavia.cocok.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_produnct_card_layout.*
import java.net.URL
import kotlin.jvm.internal.Ref

class AddProductCardActivity : BaseActivity() {

    override fun getParams(intent: Intent?) {

    }

    override fun getLayoutId(): Int = R.layout.activity_produnct_card_layout

    override fun getPageTitle(): String = getString(R.string.add_product)

    override fun initData() {

    }

    override fun initView() {
        btn_title_right.visibility = View.VISIBLE
        btn_title_right.text = getString(R.string.generate_card)
        btn_title_right.setTextColor(ContextCompat.getColor(this, R.color.color_979A9F))
        btn_title_right.setOnClickListener(this)
        et_product_link.addTextChangedListener(AddProductLinkWatcher(this))
    }

    override fun getDataFromServer() {

    }

    override fun bindData2View() {

    }

    private fun getCardLink() {
        // Shared with the request callback, which reads the submitted link
        val link = Ref.ObjectRef<String>()
        // Trimming makes whitespace-only input count as empty.
        link.element = et_product_link.text.toString().trim()
        if (TextUtils.isEmpty(link.element)) {
            ToastUtil.show2(getString(R.string.enter_link_tips))
            return
        }
        try {
            URL(link.element)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.show2(getString(R.string.enter_legal_link_tips))
            return
        }
        // The dialog opens only after both checks pass, so the early returns never leave it
        // showing.
        showMyProgressDialog()
        val data = JSONObject()
        data.put("url", link.element)
        HttpEngine.send(ServerConfig.ApiUrls.ARTICLE_GET_GOODS_CARD_LINK_URL, "GET", data, ProductLinkCallback(this, link))
    }

    override fun onClick2(v: View?) {
        // Only the title-bar button is handled here; clicks from any other view are ignored.
        if (v == btn_title_right) {
            getCardLink()
        }
    }
}
