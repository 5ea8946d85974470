/*
 * Handles the server's answer for a product card. handleData reads data as JSON, and only a
 * card_url makes it set RESULT_OK with both urls and close AddProductCardActivity. link is a
 * Ref.ObjectRef shared with the code that made the request; it is read only when the answer has no
 * link_url.
 */
package com.veldavia.cocok.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.veldavia.cocok.R
import com.veldavia.cocok.bean.BaseResponseBean
import com.veldavia.cocok.net.callback.BaseCallback
import com.veldavia.cocok.utils.ToastUtil
import okhttp3.Call
import java.io.IOException
import kotlin.jvm.internal.Ref

/**
 * The goods card for a product link (ARTICLE_GET_GOODS_CARD_LINK_URL, data {card_url, link_url}).
 * The card page url and the link go back to WriteEssayActivity (productCardUrlKey,
 * productCardLinkUrlKey), which puts the card into the essay, and AddProductCardActivity closes.
 * The progress dialog is closed on every outcome.
 */
class ProductLinkCallback(
    private val cardActivity: AddProductCardActivity,
    private val link: Ref.ObjectRef<String>
) : BaseCallback() {

    override fun handleData(baseResponseBean: BaseResponseBean) {
        // Closed before parsing, so it is gone on every branch, including "try again".
        cardActivity.dismissMyProgressDialog()
        var cardUrl: String? = null
        var linkUrl: String? = null
        // Bad or non-object JSON is swallowed: cardUrl stays null and the user sees "try again",
        // the same as when card_url is missing.
        try {
            val data = JSON.parseObject(baseResponseBean.data)
            cardUrl = data?.getString("card_url")
            linkUrl = data?.getString("link_url")
        } catch (e: Exception) {
        }
        if (TextUtils.isEmpty(cardUrl)) {
            ToastUtil.show2(cardActivity.getString(R.string.try_again))
            return
        }
        // The link as the server saw it, else the one the user typed.
        if (TextUtils.isEmpty(linkUrl)) {
            linkUrl = link.element
        }
        val result = Intent()
        result.putExtra(WriteEssayActivity.productCardUrlKey, cardUrl)
        result.putExtra(WriteEssayActivity.productCardLinkUrlKey, linkUrl)
        // The result is set before finish so that the calling screen receives it in
        // onActivityResult.
        cardActivity.setResult(Activity.RESULT_OK, result)
        cardActivity.finish()
    }

    override fun onError(bean: BaseResponseBean?) {
        super.onError(bean)
        cardActivity.dismissMyProgressDialog()
    }

    override fun onFailure(call: Call?, e: IOException?) {
        super.onFailure(call, e)
        cardActivity.dismissMyProgressDialog()
    }
}
