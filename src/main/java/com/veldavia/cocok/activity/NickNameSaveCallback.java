/*
 * Finishes the nickname step of AvatarAndNickNameStepActivity. On success it closes the progress
 * dialog, stores a nickNameDone flag keyed with the login phone, posts a LOGIN_SUCCESS event
 * addressed to LoginActivity over EventBus, opens MainActivity and finishes. On a server error or
 * a network failure it only closes the dialog.
 */
package com.veldavia.cocok.activity;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.core.AppEvent;
import com.veldavia.cocok.net.callback.JsonCallback;
import com.veldavia.cocok.utils.PrefUtils;
import com.veldavia.cocok.utils.UserSessionManager;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import okhttp3.Call;

class NickNameSaveCallback extends JsonCallback {
    final AvatarAndNickNameStepActivity activity;

    NickNameSaveCallback(AvatarAndNickNameStepActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError(BaseResponseBean errorResult) {
        super.onError(errorResult);
        activity.dismissMyProgressDialog();
    }

    @Override
    public void handleData(@NonNull BaseResponseBean response) {
        activity.dismissMyProgressDialog();
        PrefUtils.setBoolean(UserSessionManager.getLoginPhone(), "nickNameDone", true);
        // 通知登录页面登录成功
        EventBus.getDefault().post(new AppEvent(LoginActivity.class.getSimpleName(), AppEvent.EventType.LOGIN_SUCCESS));
        // MainActivity is started before finish so a screen remains once this one closes.
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    @Override
    public void onFailure(Call call, IOException e) {
        super.onFailure(call, e);
        activity.dismissMyProgressDialog();
    }
}
