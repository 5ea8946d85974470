/*
 * Receives the reply to LoginViewModel.loginWithCode. Only a successful result resets the title
 * bar and starts the resend countdown.
 */
package com.veldavia.cocok.login;

import android.support.annotation.NonNull;

import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.net.callback.JsonCallback;

class SmsLoginCallback extends JsonCallback {
    final LoginViewModel viewModel;

    SmsLoginCallback(LoginViewModel loginViewModel) {
        this.viewModel = loginViewModel;
    }

    @Override
    public void onResponse(BaseResponseBean baseResponseBean) {
        super.onResponse(baseResponseBean);
    }

    @Override
    public void handleData(@NonNull BaseResponseBean baseResponseBean) {
        // initTitleBar runs again here, as it does in CaptchaCallback's no-captcha path.
        this.viewModel.activity.initTitleBar();
        this.viewModel.activity.startCountDown();
    }
}
