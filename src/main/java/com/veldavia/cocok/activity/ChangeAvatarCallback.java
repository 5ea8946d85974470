/*
 * Closes the change-avatar progress dialog when the avatar request ends, whether it succeeds,
 * fails at the network level or comes back as an error response.
 */
package com.veldavia.cocok.activity;

import android.support.annotation.NonNull;

import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.net.callback.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

class ChangeAvatarCallback extends JsonCallback {
    final ChangeAvatarActivity activity;

    ChangeAvatarCallback(ChangeAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The base failure handling runs first, and only then is the dialog closed, so it does not
        // stay open after a failed call.
        super.onFailure(call, e);
        activity.dismissMyProgressDialog();
    }

    @Override
    public void handleData(@NonNull BaseResponseBean baseResponseBean) {
        // On success the response body is not read; the only effect is closing the dialog.
        activity.dismissMyProgressDialog();
    }

    @Override
    public void onRequestError(BaseResponseBean responseBean) {
        super.onRequestError(responseBean);
        activity.dismissMyProgressDialog();
    }
}
