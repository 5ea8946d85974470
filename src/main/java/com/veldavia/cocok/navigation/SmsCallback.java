/*
 * Callback for verification-code requests whose data handler takes no action, so a reply is
 * handled only by JsonCallback's own response and failure logic.
 */
package com.veldavia.cocok.navigation;

import android.content.Context;
import android.support.annotation.NonNull;

import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.net.callback.JsonCallback;

final class SmsCallback extends JsonCallback {

    SmsCallback(Context context, boolean cancelable) {
        super(context, cancelable);
    }

    @Override
    public void onResponse(BaseResponseBean responseBean) {
        super.onResponse(responseBean);
    }

    @Override
    public void handleData(@NonNull BaseResponseBean baseResponse) {

    }
}
