/*
 * Fills the write-operation screen with a title, content and example URL from the server. It
 * stores all three on the activity and shows the first two in its views; the progress dialog is
 * closed on every outcome.
 */
package com.veldavia.cocok.activity;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.net.callback.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

class WriteOperationCallback extends JsonCallback {
    final WriteOprationActivity activity;

    WriteOperationCallback(WriteOprationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestError(BaseResponseBean responseBean) {
        super.onRequestError(responseBean);
        activity.dismissMyProgressDialog();
    }

    @Override
    public void handleData(@NonNull BaseResponseBean baseResponseBean) {
        // The dialog is closed first so that it goes away even when the data turns out to be
        // empty.
        activity.dismissMyProgressDialog();
        String data = baseResponseBean.data;
        if (TextUtils.isEmpty(data)) {
            return;
        }
        JSONObject jsonObject = JSON.parseObject(data);
        // A null parse or an empty object leaves the fields and views unchanged. exampleUrl is
        // stored but not displayed here.
        if (jsonObject == null || jsonObject.size() <= 0) {
            return;
        }
        activity.title = jsonObject.getString("title");
        activity.content = jsonObject.getString("content");
        activity.exampleUrl = jsonObject.getString("exampleUrl");
        activity.titleView.setText(activity.title);
        activity.contentView.setText(activity.content);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        super.onFailure(call, e);
        activity.dismissMyProgressDialog();
    }
}
