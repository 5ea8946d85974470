/*
 * Handles the set-password submit reply while the activity shows a progress dialog. The dialog is
 * dismissed on a response, on success and on a transport failure.
 */
package com.veldavia.cocok.login;

import android.content.Context;
import android.support.annotation.NonNull;

import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.net.callback.JsonCallback;
import com.veldavia.cocok.utils.ToastUtil;

import java.io.IOException;

import okhttp3.Call;

class RegisterSubmitCallback extends JsonCallback {
    final SetPassViewModel viewModel;

    /**
     * context and z are passed unchanged to the JsonCallback constructor.
     */
    RegisterSubmitCallback(SetPassViewModel setPassViewModel, Context context, boolean z) {
        super(context, z);
        this.viewModel = setPassViewModel;
    }

    @Override
    public void onResponse(BaseResponseBean baseResponseBean) {
        super.onResponse(baseResponseBean);
        // The dialog is dismissed after the base handling so a server error reply also clears it.
        this.viewModel.activity.dismissMyProgressDialog();
    }

    @Override
    public void handleData(@NonNull BaseResponseBean baseResponseBean) {
        this.viewModel.activity.dismissMyProgressDialog();
        // On success the user sees a toast and the set-password activity closes.
        ToastUtil.show2("Success！");
        this.viewModel.activity.finish();
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        super.onFailure(call, iOException);
        this.viewModel.activity.dismissMyProgressDialog();
    }
}
