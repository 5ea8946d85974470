/*
 * Saves the server's data version and its payload to preferences; network failures and error
 * responses are ignored without any feedback.
 */
package com.veldavia.cocok.activity;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.net.callback.JsonCallback;
import com.veldavia.cocok.utils.PrefUtils;

import java.io.IOException;

import okhttp3.Call;

class MainDataVersionCallback extends JsonCallback {
    final MainActivity activity;

    MainDataVersionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleData(@NonNull BaseResponseBean baseResponseBean) {
        String data = baseResponseBean.data;
        int dataVersion = baseResponseBean.dataVersion;
        // An empty data string leaves both stored values unchanged, so a version is never recorded
        // without its payload.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // The int version is widened to long because it is written with setLong; the payload goes
        // under the key arae.
        PrefUtils.setLong(null, "dataVersion", (long) dataVersion);
        PrefUtils.setString(null, "arae", data);
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onRequestError(BaseResponseBean baseResponseBean) {
    }
}
