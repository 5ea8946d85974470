/*
 * JSON request callback for the sex-and-birthday step whose response, failure and data handlers
 * all have empty bodies, so it changes nothing in the activity.
 */
package com.veldavia.cocok.activity;

import android.support.annotation.NonNull;

import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.net.callback.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

class SexAndDayStepCallback extends JsonCallback {
    final SexAndDayStepActivity activity;

    SexAndDayStepCallback(SexAndDayStepActivity sexAndDayStepActivity) {
        super();
        this.activity = sexAndDayStepActivity;
    }

    @Override
    public void onResponse(BaseResponseBean baseResponseBean) {
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
    }

    @Override
    public void handleData(@NonNull BaseResponseBean baseResponseBean) {
    }
}
