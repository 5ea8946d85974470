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
 * Handles the upload-policy response for VideoPublishActivity. On a 200 status it records the
 * bucket and endpoint, then starts a worker thread to build the OSS client. On any other outcome
 * it closes the progress dialog.
 */
class PolicyRequestCallback extends JsonCallback2<PolicyBean> {

    final VideoPublishActivity activity;

    PolicyRequestCallback(VideoPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleData(@NonNull PolicyBean response) {
        if (response != null && response.StatusCode == 200) {
            // Both fields are stored before the thread starts, because OssClientCreator2 reads
            // ossEndpoint from the activity.
            activity.ossBucket = response.Bucket;
            activity.ossEndpoint = response.Endpoint;
            new Thread(new OssClientCreator2(this, response)).start();
        } else {
            // A null response or a non-200 StatusCode stops the upload here and asks the user to
            // try again.
            activity.dismissMyProgressDialog();
            ToastUtil.show2(activity.getString(R.string.try_again));
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        super.onFailure(call, e);
        activity.dismissMyProgressDialog();
    }

    @Override
    public void onError(BaseResponseBean errorInfo) {
        super.onError(errorInfo);
        activity.dismissMyProgressDialog();
    }
}
