/*
 * Handles the policy response used to publish a video by passing it straight to the activity's
 * uploadVideo. On network failure or a server error, it only closes the progress dialog.
 */
package com.veldavia.cocok.activity;

import android.support.annotation.NonNull;

import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.bean.PolicyBean;
import com.veldavia.cocok.net.callback.JsonCallback2;

import java.io.IOException;

import okhttp3.Call;

class PublishPolicyCallback extends JsonCallback2<PolicyBean> {

    final VideoPublishActivity activity;

    PublishPolicyCallback(VideoPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleData(@NonNull PolicyBean response) {
        // The status code is not checked here, so uploadVideo receives every response that reaches
        // handleData.
        activity.uploadVideo(response);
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
