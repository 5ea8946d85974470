/*
 * Completes a successful login from LoginViewModel.login. It stores the session, user id and
 * phone, registers the push alias and posts a LOGIN_SUCCESS event tagged with the activity's class
 * name. It reports the login to analytics, then picks the next screen from the profile state and
 * always closes the login activity.
 */
package com.veldavia.cocok.login;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.veldavia.cocok.activity.MainActivity;
import com.veldavia.cocok.activity.SexAndDayStepActivity;
import com.veldavia.cocok.bean.UserInfoBean;
import com.veldavia.cocok.core.AppEvent;
import com.veldavia.cocok.core.PushHelper;
import com.veldavia.cocok.navigation.AnalyticsTracker;
import com.veldavia.cocok.net.callback.JsonCallback2;
import com.veldavia.cocok.utils.Md5Utils;
import com.veldavia.cocok.utils.PrefUtils;
import com.veldavia.cocok.utils.UserSessionManager;

import org.greenrobot.eventbus.EventBus;

class LoginSuccessCallback extends JsonCallback2<UserInfoBean> {
    final LoginViewModel viewModel;

    LoginSuccessCallback(LoginViewModel loginViewModel) {
        this.viewModel = loginViewModel;
    }

    @Override
    public void handleData(@NonNull UserInfoBean userInfoBean) {
        PrefUtils.setString(userInfoBean.id, "phone", userInfoBean.mobile);
        UserSessionManager.setSessionId(userInfoBean.sid);
        // The user id and push alias are set only for a non-empty id, and the login phone only for
        // a non-empty mobile, so blank values never overwrite what the session already holds.
        if (!TextUtils.isEmpty(userInfoBean.id)) {
            UserSessionManager.setUserId(userInfoBean.id);
            PushHelper.setAlias(userInfoBean.id);
        }
        if (!TextUtils.isEmpty(userInfoBean.mobile)) {
            UserSessionManager.setLoginPhone(userInfoBean.mobile);
        }
        PrefUtils.setBoolean(null, "hasLogin", true);
        EventBus.getDefault().post(new AppEvent(this.viewModel.activity.getClassName(), AppEvent.EventType.LOGIN_SUCCESS));
        // Java concatenation gives, for id "42" and mobile "5551234567", md5("42_5551234567"). A
        // null id gives "null_5551234567".
        String md5 = Md5Utils.md5(userInfoBean.id + "_" + userInfoBean.mobile);
        AnalyticsTracker.getInstance().login2(md5);
        // Users without a nickname still have to finish their profile setup
        if (TextUtils.isEmpty(userInfoBean.nickname)) {
            this.viewModel.activity.startActivity(new Intent(this.viewModel.activity, SexAndDayStepActivity.class));
        } else if ("com.veldavia.cocok.activity.SplashActivity".equals(this.viewModel.activity.getClassName())) {
            PrefUtils.setBoolean(UserSessionManager.getLoginPhone(), "birthdayDone", true);
            PrefUtils.setBoolean(UserSessionManager.getLoginPhone(), "nickNameDone", true);
            this.viewModel.activity.startActivity(new Intent(this.viewModel.activity, MainActivity.class));
        }
        // Runs on every path, including after starting SexAndDayStepActivity.
        this.viewModel.activity.finish();
    }
}
