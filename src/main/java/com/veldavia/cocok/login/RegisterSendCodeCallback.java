package com.veldavia.cocok.login;

import android.support.annotation.NonNull;

import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.net.callback.JsonCallback;

class RegisterSendCodeCallback extends JsonCallback {
    final SetPassViewModel viewModel;

    RegisterSendCodeCallback(SetPassViewModel setPassViewModel) {
        this.viewModel = setPassViewModel;
    }

    @Override
    public void onResponse(BaseResponseBean baseResponseBean) {
        // fetchConfig runs after the base handling, for every response that reaches onResponse,
        // independent of handleData.
        super.onResponse(baseResponseBean);
        this.viewModel.fetchConfig();
    }

    @Override
    public void handleData(@NonNull BaseResponseBean baseResponseBean) {
        // On success the countdown starts, then the title bar is reset.
        this.viewModel.activity.startCountDown();
        this.viewModel.activity.dismissCaptchaDialog();
    }
}
