/*
 * Receives the reply to LoginViewModel.sendSmsCode. The base JsonCallback handles the response,
 * and a successful result does nothing more here, since the countdown already started before the
 * request.
 */
package com.veldavia.cocok.login;

import android.support.annotation.NonNull;

import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.net.callback.JsonCallback;

class SendCodeCallback extends JsonCallback {
    final LoginViewModel viewModel;

    SendCodeCallback(LoginViewModel loginViewModel) {
        this.viewModel = loginViewModel;
    }

    @Override
    public void onResponse(BaseResponseBean baseResponseBean) {
        super.onResponse(baseResponseBean);
    }

    @Override
    public void handleData(@NonNull BaseResponseBean baseResponseBean) {
    }
}
