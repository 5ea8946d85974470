/*
 * Handles the login response. On data it stores a fixed session id and then tells the optional
 * LoginListener that login succeeded; response and failure handling stay with JsonCallback.
 */
package com.veldavia.cocok.navigation;

import android.content.Context;
import android.support.annotation.NonNull;

import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.net.callback.JsonCallback;
import com.veldavia.cocok.utils.UserSessionManager;

import java.io.IOException;

import okhttp3.Call;

final class LoginCallback extends JsonCallback {

    final LoginNavigator.LoginListener listener;

    LoginCallback(Context context, boolean cancelable, LoginNavigator.LoginListener listener) {
        super(context, cancelable);
        this.listener = listener;
    }


    @Override
    public void onResponse(BaseResponseBean responseBean) {
        super.onResponse(responseBean);
    }

    @Override
    public void handleData(@NonNull BaseResponseBean baseResponse) {
        // The session id is set before the listener runs, so LoginNavigator.isLoggedIn already
        // returns true inside onLoginSuccess.
        UserSessionManager.setSessionId("sdfasddf");
        if (listener != null) {
            listener.onLoginSuccess();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        super.onFailure(call, e);
    }
}
