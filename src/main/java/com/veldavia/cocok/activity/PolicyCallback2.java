/*
 * Receives the upload policy for the avatar upload. On StatusCode 200, Bucket and Endpoint are
 * stored on the activity, and then a new thread runs OssClientRunnable, which reads that endpoint.
 * Any other status, a network failure or an error response dismisses the activity's progress
 * dialog; a non-200 status also shows the try_again toast.
 */
package com.veldavia.cocok.activity;

import android.support.annotation.NonNull;

import com.veldavia.cocok.R;
import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.bean.PolicyBean;
import com.veldavia.cocok.net.callback.JsonCallback2;
import com.veldavia.cocok.utils.ToastUtil;

import java.io.IOException;

import okhttp3.Call;

/**
 * OSS上传鉴权回调
 */
class PolicyCallback2 extends JsonCallback2<PolicyBean> {
    final EditInfoActivity activity;

    PolicyCallback2( EditInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(@NonNull PolicyBean jsonResp) {
        if (jsonResp != null && jsonResp.StatusCode == 200) {
            // 获取上传鉴权成功
            activity.uploadBucket = jsonResp.Bucket;
            activity.uploadEndpoint = jsonResp.Endpoint;
            Thread ossClientThread = new Thread(new OssClientRunnable(this, jsonResp));
            ossClientThread.start();
        } else {
            // 获取上传鉴权失败
            activity.dismissMyProgressDialog();
            ToastUtil.show2(activity.getString(R.string.try_again));
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // super runs first, so the JsonCallback2 handling happens before the dialog is dismissed.
        super.onFailure(call, e);
        activity.dismissMyProgressDialog();
    }

    @Override
    public void onError( BaseResponseBean errorResp) {
        super.onError(errorResp);
        activity.dismissMyProgressDialog();
    }
}
