/*
 * Callback for VideoDetailActivity's request whose answer is a PolicyBean. A successful answer is
 * what starts video playback.
 */
package com.veldavia.cocok.activity;

import android.support.annotation.NonNull;

import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.bean.PolicyBean;
import com.veldavia.cocok.net.callback.JsonCallback2;

import java.io.IOException;

import okhttp3.Call;

/**
 * On success the PolicyBean is handed to playVidSts. Failure and error only defer to the
 * superclass, so playback is not started.
 */
class VideoDetailPolicyCallback extends JsonCallback2<PolicyBean> {
    final VideoDetailActivity activity;

    VideoDetailPolicyCallback(VideoDetailActivity a) {
        activity = a;
    }

    @Override
    public void handleData(@NonNull PolicyBean stsBean) {
        activity.playVidSts(stsBean);
    }

    /**
     * Kept only to defer to JsonCallback2; the activity gets no notice of the failure.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        super.onFailure(call, e);
    }

    @Override
    public void onError(BaseResponseBean bean) {
        super.onError(bean);
    }
}
