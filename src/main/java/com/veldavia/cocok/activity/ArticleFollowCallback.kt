/*
 * Records a successful request by setting isCollectResultOk on the article activity; failures and
 * network errors are overridden with empty bodies, so nothing runs for them and the BaseCallback
 * handlers are skipped.
 */
package com.veldavia.cocok.activity

import com.veldavia.cocok.bean.BaseResponseBean
import com.veldavia.cocok.net.callback.BaseCallback
import okhttp3.Call
import java.io.IOException

class ArticleFollowCallback(private val activity: ArticleDetailsActivity, private val index: Int) : BaseCallback() {
    override fun onFailResponse(bean: BaseResponseBean?) {}
    override fun onNetworkError(call: Call?, e: IOException?) {}
    override fun handleData(baseResponseBean: BaseResponseBean) {
        activity.isCollectResultOk = true
    }
}
