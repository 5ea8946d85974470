/*
 * Closes the article-details progress dialog on every outcome, running the inherited BaseCallback
 * handler first on a failed response or network error; only success goes further and leaves the
 * page.
 */
package com.veldavia.cocok.activity

import com.veldavia.cocok.bean.BaseResponseBean
import com.veldavia.cocok.net.callback.BaseCallback
import okhttp3.Call
import java.io.IOException

class ArticleCloseCallback(private val activity: ArticleDetailsActivity) : BaseCallback() {
    override fun onFailResponse(bean: BaseResponseBean?) {
        super.onFailResponse(bean)
        activity.dismissMyProgressDialog()
    }

    override fun onNetworkError(call: Call?, e: IOException?) {
        super.onNetworkError(call, e)
        activity.dismissMyProgressDialog()
    }

    override fun handleData(baseResponseBean: BaseResponseBean) {
        activity.dismissMyProgressDialog()
        // The dialog is dismissed before onBackPressed, so it is closed before the activity goes
        // back.
        activity.onBackPressed()
    }
}
