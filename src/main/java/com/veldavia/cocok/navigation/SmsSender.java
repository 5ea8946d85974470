/*
 * Requests a verification code. Each overload fills in defaults and ends in the ResultCallback
 * version, which posts to the send-code endpoint. The Activity overloads wrap the activity in a
 * cancelable SmsCallback, and overloads without sendType use SMS. The code type decides whether
 * the request identifies the user by phone number or by session id; the type string itself is sent
 * unchanged.
 */
package com.veldavia.cocok.navigation;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.veldavia.cocok.net.HttpEngine;
import com.veldavia.cocok.net.ServerConfig;
import com.veldavia.cocok.net.callback.ResultCallback;
import com.veldavia.cocok.utils.UserSessionManager;

public class SmsSender {

    private static final String TAG = "AuthCodeManager";

    public static void sendCode(String phone, String type, String sendType,String v_code,String v_token,Activity activity) {
        sendCode(phone, type, sendType,v_code,v_token,new SmsCallback(activity,true));
    }

    /**
     * Passes no captcha, so the request carries neither captcha nor token.
     */
    public static void sendCode(String phone, String type, Activity activity) {
        sendCode(phone, type, SendType.SMS,null,null, activity);
    }

    public static void sendCode(String phone, String type, String sendType, Activity activity) {
        sendCode(phone, type, sendType,null,null, activity);
    }

    public static void sendCode(String phone, String type, String v_code,String v_token,ResultCallback resultCallback) {
        sendCode(phone, type, SendType.SMS,v_code,v_token,resultCallback);
    }

    public static void sendCode(String phone, String type, String sendType,String v_code,String v_token,ResultCallback callback) {
        JSONObject params = new JSONObject();
        int codyType = -1;
        // A Java switch on a null String throws NullPointerException; an unknown type leaves
        // codyType at -1.
        switch (type) {
            case CodeType.APPLY:
                codyType = 5;
                break;
            case CodeType.LOGIN:
                codyType = 0;
                break;
            case CodeType.REGISTER:
                codyType = 1;
                break;
            case CodeType.APPLY_LOAN:
                codyType = 4;
                break;
            case CodeType.CHANGE_PHONE:
                codyType = 3;
                break;
            case CodeType.FORGET_PASSWORD:
                codyType = 2;
                break;
            default:
                break;
        }

        // Only the apply code, mapped to 5, sends the session id instead of the phone; every other
        // value, including -1 for unknown types, sends the phone. With the default send type,
        // "applyCode" gives {sid, type "applyCode", sendType "sms"}.
        switch (codyType) {
            case 0: //登录
            case 1: //注册
            case 2: //修改密码
            case 3: //验证原手机号
            case 4: //申请贷款项
                params.put("phone", phone);
                break;
            case 5: //申请贷款
                params.put("sid",UserSessionManager.getSessionId());
                break;
            default:
                params.put("phone", phone);
                break;
        }

        params.put("type", type);
        params.put("sendType", sendType);
        // Captcha and token are sent only as a pair; if either is empty, neither is added.
        if (!TextUtils.isEmpty(v_code) && !TextUtils.isEmpty(v_token)) {
            params.put("captcha", v_code);
            params.put("token", v_token);
        }
        HttpEngine.send(ServerConfig.ApiUrls.SEND_VCODE_URL, "POST", params, callback);
    }

    /**
     * Holds the accepted type strings; the constants can be used as SmsSender.CodeType.LOGIN
     * without creating an instance.
     */
    public class CodeType {
        public static final String REGISTER = "registerCode";
        public static final String LOGIN = "loginCode";
        public static final String APPLY = "applyCode";
        public static final String FORGET_PASSWORD = "forgetPasswordCode";
        public static final String CHANGE_PHONE = "changePhoneCode";
        public static final String APPLY_LOAN = "ApplyLoanCode";
    }

    public class SendType {
        public static final String SMS = "sms";
        public static final String VOICE = "voice";
    }
}
