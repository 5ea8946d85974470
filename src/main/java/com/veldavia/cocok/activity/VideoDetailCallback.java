/*
 * JSON response callback for VideoDetailActivity. Its success, error and network-failure handlers
 * are all empty, so any reply or failure is dropped.
 */
package com.veldavia.cocok.activity;

import android.support.annotation.NonNull;

import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.net.callback.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

/**
 * Holds the activity so the handlers can reach it, though none of them currently does.
 */
class VideoDetailCallback extends JsonCallback {
    final VideoDetailActivity activity;

    VideoDetailCallback(VideoDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleData(@NonNull BaseResponseBean baseResponseBean) {

    }

    @Override
    public void onError(BaseResponseBean baseResponseBean) {
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }
}
