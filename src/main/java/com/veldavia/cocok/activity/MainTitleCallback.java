/*
 * Copies the publicity title, content and example URL from the server response into fields on the
 * main activity. Network failures fall through to the base JsonCallback handling.
 */
package com.veldavia.cocok.activity;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.net.callback.JsonCallback;

class MainTitleCallback extends JsonCallback {
    final MainActivity activity;

    MainTitleCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleData(@NonNull BaseResponseBean baseResponseBean) {
        String data = baseResponseBean.data;
        JSONObject jSONObject;
        if (TextUtils.isEmpty(data)) {
            return;
        }
        jSONObject = JSON.parseObject(data);
        // Nothing is overwritten when the data is empty or parses to an empty object, so earlier
        // values survive. Within a non-empty object, a missing key sets its field to null.
        if (jSONObject != null && jSONObject.size() > 0) {
            activity.publicityTitle = jSONObject.getString("title");
            activity.publicityContent = jSONObject.getString("content");
            activity.publicityExampleUrl = jSONObject.getString("exampleUrl");
        }
    }
}
