/*
 * Starts login flows. login posts device, common and location parameters to the login endpoint
 * with a LoginCallback. The goToLogin overloads all end in the request-code version, which posts a
 * LOGOUT event, clears the session id and the hasLogin preference, and opens LoginActivity for a
 * result when given an Activity. isLoggedIn reports whether a session id is stored.
 */
package com.veldavia.cocok.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.veldavia.cocok.activity.LoginActivity;
import com.veldavia.cocok.core.AnalyticsEvents;
import com.veldavia.cocok.core.AppEvent;
import com.veldavia.cocok.net.HttpEngine;
import com.veldavia.cocok.net.ServerConfig;
import com.veldavia.cocok.utils.CommonParams;
import com.veldavia.cocok.utils.DeviceInfo;
import com.veldavia.cocok.utils.DeviceInfoUtils;
import com.veldavia.cocok.utils.LocationUtils;
import com.veldavia.cocok.utils.LogUtils;
import com.veldavia.cocok.utils.PrefUtils;
import com.veldavia.cocok.utils.UserSessionManager;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class LoginNavigator {

    public final static int REQUEST_CODE = 1;

    private static final String TAG = "LoginManager";

    public static void login(Context context, LoginListener listener) {
        JSONObject params = new JSONObject();
        // The maps are merged in order, so a key found in several maps keeps the later map's
        // value; a key in both device info and location params ends up with the location value.
        params.putAll(DeviceInfoUtils.getBasicDeviceInfo());
        params.putAll(CommonParams.buildParamMap());
        params.putAll(LocationUtils.getLocationParams());
        params.putAll(DeviceInfo.getDeviceParams());
        // The credential and push fields are sent as empty strings.
        params.put("username", "");
        params.put("smsCode", "");
        params.put("inviteCode", "");
        params.put("jpushId", "");
        HttpEngine.send(ServerConfig.ApiUrls.LOGIN_URL, "POST", params, new LoginCallback(context, true, listener));
    }

    /**
     * Navigation runs first; the origin is recorded as a login_click event afterwards.
     */
    public static void goToLogin(Context context, String origin) {
        goToLogin(context);
        Map<String, String> map = new HashMap<>();
        map.put("origin", origin);
        AnalyticsEvents.trackEvent("login_click", map);
    }

    public static void goToLogin(Context context) {
        // Uses request code 106 for the login result.
        goToLogin(context, 106);
    }

    public static void goToLogin(Context context, int requestCode) {
        // 普通应用时会跳转登录页
        EventBus.getDefault().post(new AppEvent(null, AppEvent.EventType.LOGOUT));
        // 退出后清除session
        UserSessionManager.setSessionId("");
        // A null context falls back to the session manager's context, which takes the non-Activity
        // branch below unless it is an Activity.
        if (context == null) {
            context = UserSessionManager.getContext();
        }
        Intent intent = new Intent(context, LoginActivity.class);
        // From an Activity, the result returns with the given request code, and the caller's class name
        // travels as className.
        if (context instanceof Activity) {
            LogUtils.log(TAG, context.getClass().getName());
            intent.putExtra("className", context.getClass().getName());
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            // Starting an activity from a non-Activity context needs NEW_TASK; CLEAR_TOP clears
            // any activities above an existing login screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }

        // 退出登录后登录标志位改为false
        PrefUtils.setBoolean(null, "hasLogin", false);

    }

    /**
     * goToLogin clears the session id, so this returns false right after any goToLogin call.
     */
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(UserSessionManager.getSessionId());
    }

    interface LoginListener {
        void onLoginSuccess();
    }
}
