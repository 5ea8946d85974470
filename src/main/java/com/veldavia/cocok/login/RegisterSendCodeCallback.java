package com.veldavia.cocok.login;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.net.callback.JsonCallback;

class RegisterSendCodeCallback extends JsonCallback {
    final SetPassViewModel viewModel;

    RegisterSendCodeCallback(SetPassViewModel setPassViewModel) {
        this.viewModel = setPassViewModel;
    }

    @Override
    public void onError(BaseResponseBean baseResponseBean) {
        // A failed send with an image captcha fetches a new captcha after the base handling. A
        // send without one (sessionId "") fetches nothing, since a captcha answer that needs none
        // would send the code again.
        super.onError(baseResponseBean);
        if (!TextUtils.isEmpty(this.viewModel.sessionId)) {
            this.viewModel.fetchConfig();
        }
    }

    @Override
    public void handleData(@NonNull BaseResponseBean baseResponseBean) {
        // On success the countdown starts, then the title bar is reset.
        this.viewModel.activity.startCountDown();
        this.viewModel.activity.dismissCaptchaDialog();
    }
}
