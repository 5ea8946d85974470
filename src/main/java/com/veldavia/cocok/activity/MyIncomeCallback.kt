/*
 * Handles the income-total response by parsing its data string as a JSON object and storing
 * total_amount in MyIncomeActivity.totalAmount, where the checked listener later reads it.
 * Success, error and failure each close the progress dialog.
 */
package com.veldavia.cocok.activity

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.veldavia.cocok.bean.BaseResponseBean
import com.veldavia.cocok.net.callback.JsonCallback
import java.io.IOException
import okhttp3.Call

internal class MyIncomeCallback(private val activity: MyIncomeActivity) :
    JsonCallback() {
    override fun onFailure(call: Call?, e: IOException?) {
        super.onFailure(call, e)
        activity.dismissMyProgressDialog()
    }

    override fun handleData(baseResponseBean: BaseResponseBean) {
        // The dialog closes before parsing, so it is gone even if the data cannot be parsed.
        activity.dismissMyProgressDialog()
        val jsonObject: JSONObject = JSON.parseObject(baseResponseBean.data)
        activity.totalAmount =
            jsonObject.getDouble("total_amount")
    }

    override fun onError(bean: BaseResponseBean?) {
        super.onError(bean)
        activity.dismissMyProgressDialog()
    }
}
