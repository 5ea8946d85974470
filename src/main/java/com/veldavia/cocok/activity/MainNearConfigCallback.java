/*
 * Reads the is_show_near flag from the server config response and stores it in preferences.
 * Failures and error responses do nothing, so the last stored value stays.
 */
package com.veldavia.cocok.activity;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.net.callback.JsonCallback;
import com.veldavia.cocok.utils.PrefUtils;

import java.io.IOException;

import okhttp3.Call;

class MainNearConfigCallback extends JsonCallback {
    final MainActivity activity;

    MainNearConfigCallback(MainActivity activity) {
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
        // A null parse result or an empty object skips the write. If only the key is absent,
        // getString yields null and null is passed to setString.
        if (jSONObject != null && jSONObject.size() > 0) {
            PrefUtils.setString(null, "is_show_near", jSONObject.getString("is_show_near"));
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onRequestError(BaseResponseBean baseResponseBean) {
    }
}
