/*
 * Callback for a like or unlike request that enables the given view again on success, error or
 * failure, so it can be tapped again. On success it shows a toast picked by liked.
 */
package com.veldavia.cocok.activity

import android.view.View
import com.veldavia.cocok.R
import com.veldavia.cocok.bean.BaseResponseBean
import com.veldavia.cocok.net.callback.JsonCallback
import com.veldavia.cocok.utils.ToastUtil
import java.io.IOException
import okhttp3.Call

internal class ArticleLikeCallback(
    private val activity: ArticleDetailsActivity,
    private val view: View,
    private val liked: Int
) : JsonCallback() {
    override fun onFailure(call: Call?, e: IOException?) {
        super.onFailure(call, e)
        view.isEnabled = true
    }

    override fun handleData(baseResponseBean: BaseResponseBean) {
        view.isEnabled = true
        // Only 1 gives the success message; any other value is reported as a cancelled like.
        if (liked == 1) {
            ToastUtil.show2(activity.getString(R.string.like_success))
        } else {
            ToastUtil.show2(activity.getString(R.string.like_cancle))
        }
    }

    override fun onError(bean: BaseResponseBean?) {
        super.onError(bean)
        view.isEnabled = true
    }
}
