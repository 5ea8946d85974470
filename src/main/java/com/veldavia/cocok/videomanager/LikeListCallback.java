/*
 * JSON network callback that holds the list adapter. All three overrides have empty bodies, so a
 * response, parsed data or an I/O failure leaves the adapter and its views unchanged.
 */
package com.veldavia.cocok.videomanager;

import android.support.annotation.NonNull;

import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.net.callback.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

class LikeListCallback extends JsonCallback {
    final LittleVideoListAdapter adapter;

    LikeListCallback(LittleVideoListAdapter adapter) {
        this.adapter=adapter;
    }

    @Override
    public void onResponse(BaseResponseBean tBaseResponseBean) {

    }

    @Override
    public void handleData(@NonNull BaseResponseBean baseResponseBean) {

    }

    @Override
    public void onFailure(Call call, IOException e) {

    }
}
