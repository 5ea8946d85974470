/*
 * Handles the reply to a set-password screen request by starting the activity's countdown once the
 * response succeeds.
 */
package com.veldavia.cocok.login;

import android.support.annotation.NonNull;

import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.net.callback.JsonCallback;

class RegisterSyncCallback extends JsonCallback {
    final SetPassViewModel viewModel;

    RegisterSyncCallback(SetPassViewModel setPassViewModel) {
        this.viewModel = setPassViewModel;
    }

    @Override
    public void onResponse(BaseResponseBean baseResponseBean) {
        super.onResponse(baseResponseBean);
    }

    @Override
    public void handleData(@NonNull BaseResponseBean baseResponseBean) {
        // The countdown starts only on success, not when the request is sent.
        this.viewModel.activity.startCountDown();
    }
}
