/*
 * Stores the session after a login made from the set-password screen. It saves the phone
 * preference scoped by user id, the session id, the user id and the global hasLogin flag, then
 * posts LOGIN_SUCCESS with a null source.
 */
package com.veldavia.cocok.login;

import android.support.annotation.NonNull;

import com.veldavia.cocok.bean.UserInfoBean;
import com.veldavia.cocok.core.AppEvent;
import com.veldavia.cocok.net.callback.JsonCallback2;
import com.veldavia.cocok.utils.PrefUtils;
import com.veldavia.cocok.utils.UserSessionManager;

import org.greenrobot.eventbus.EventBus;

class RegisterLoginSuccessCallback extends JsonCallback2<UserInfoBean> {
    final SetPassViewModel viewModel;

    RegisterLoginSuccessCallback(SetPassViewModel setPassViewModel) {
        this.viewModel = setPassViewModel;
    }

    @Override
    public void handleData(@NonNull UserInfoBean userInfoBean) {
        // Unlike LoginSuccessCallback, the user id is stored even when empty, and no push alias,
        // analytics, navigation or finish follows.
        PrefUtils.setString(userInfoBean.id, "phone", userInfoBean.mobile);
        UserSessionManager.setSessionId(userInfoBean.sid);
        UserSessionManager.setUserId(userInfoBean.id);
        PrefUtils.setBoolean(null, "hasLogin", true);
        EventBus.getDefault().post(new AppEvent(null, AppEvent.EventType.LOGIN_SUCCESS));
    }
}
