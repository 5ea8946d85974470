/*
 * Copies the article publicity URL and its enable flag from the server response into preferences
 * under the same key names.
 */
package com.veldavia.cocok.activity;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.net.callback.JsonCallback;
import com.veldavia.cocok.utils.PrefUtils;

class MainPublicityUrlCallback extends JsonCallback {
    final MainActivity activity;

    MainPublicityUrlCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleData(@NonNull BaseResponseBean baseResponseBean) {
        String data = baseResponseBean.data;
        String publicity_url;
        int publicity_enable;
        JSONObject jSONObject;
        if (TextUtils.isEmpty(data)) {
            return;
        }
        jSONObject = JSON.parseObject(data);
        // Both values are written together, and only when the parsed object has at least one
        // entry.
        if (jSONObject != null && jSONObject.size() > 0) {
            publicity_url = jSONObject.getString("article_publicity_url");
            // getIntValue returns 0 for a missing key, so an absent flag is stored as 0, while an
            // absent URL is stored as null.
            publicity_enable = jSONObject.getIntValue("publicity_url_enable");
            PrefUtils.setString(null, "article_publicity_url", publicity_url);
            PrefUtils.setInt(null, "publicity_url_enable", publicity_enable);
        }
    }
}
