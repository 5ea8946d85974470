/*
 * A response handler for VideoDetailActivity requests whose outcome is ignored. All three
 * overrides are empty and none calls the superclass, so success, a server reply or a failure has
 * no effect.
 */
package com.veldavia.cocok.activity;

import android.support.annotation.NonNull;

import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.net.callback.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

class VideoDetailEmptyCallback extends JsonCallback {
    final VideoDetailActivity activity;

    VideoDetailEmptyCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void handleData(@NonNull BaseResponseBean responseBean) {
    }

    @Override
    public void onResponse(BaseResponseBean responseBean) {

    }
}
