/*
 * Backs the set-password screen through data binding: it holds the mobile number, password and
 * verification code, and each setter notifies the binding and then rechecks whether the form is
 * complete. bindView must run before any setter, because the setters write to binding views
 * directly. Clicks arrive through onClick, which clears a field, toggles password visibility,
 * requests an SMS code or submits. Network calls go through HttpEngine or SmsSender with callback
 * objects that receive this view model, and whitespace is stripped from the mobile number before
 * every request. The mode field chooses between reset, change and register behaviour in submit and
 * sendVerificationCode.
 */
package com.veldavia.cocok.login;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.veldavia.cocok.R;
import com.veldavia.cocok.activity.SetPassActivity;
import com.veldavia.cocok.databinding.ActivitySetPassBinding;
import com.veldavia.cocok.navigation.SmsSender;
import com.veldavia.cocok.net.HttpEngine;
import com.veldavia.cocok.net.ServerConfig;
import com.veldavia.cocok.utils.KeyboardUtils;
import com.veldavia.cocok.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SetPassViewModel extends BaseObservable {
    /**
     * Stays null until bindView runs, and every setter below dereferences it.
     */
    private ActivitySetPassBinding binding;

    SetPassActivity activity;
    /**
     * Starts empty rather than null, so the replaceAll calls on it do not meet null before the
     * first setMobile call.
     */
    private String mobile = "";
    private String password;
    private boolean showPassword = false;

    private String verifyCode;
    /**
     * Defaults to 1, the same value as MODE_FORGET.
     */
    private int mode = 1;
    /**
     * refreshSubmitState sets this to true only when the mobile number, a password of at least six
     * characters and a code are all present, so it tracks whether the form is complete.
     */
    private boolean loading = false;

    private String token;

    /**
     * Sent along with every SmsSender code request.
     */
    String sessionId = "";

    // 三个激活状态的model
    public static int MODE_FORGET = 1;//重置密码
    public static int MODE_CHANGE = 2;//修改密码
    public static int MODE_REGISTER = 3;//注册

    public SetPassViewModel(SetPassActivity activity) {
        this.activity = activity;
    }

    @Bindable
    public String getVerifyCode() {
        return verifyCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
        // 数字为生成的 BR 属性 id
        notifyPropertyChanged(2);
        // The form state is rechecked after the binding is notified, so the flag reflects the new
        // number.
        refreshSubmitState();
        // Moves the cursor to the end of the new text. Any exception from setSelection is
        // swallowed so that the visibility updates below still run.
        try {
            binding.mEtMobile.setSelection(mobile.length());
        }catch (Exception e){

        }
        // A non-empty number shows the clear icon and enables the send-code button in the
        // highlight colour. An empty one hides the icon and greys out the button.
        if (!TextUtils.isEmpty(mobile)) {
            binding.mIvClearMobile.setVisibility(View.VISIBLE);
            binding.mTvSendCode.setEnabled(true);
            binding.mTvSendCode.setTextColor(Color.parseColor("#FF451E"));
        } else {
            binding.mIvClearMobile.setVisibility(View.INVISIBLE);
            binding.mTvSendCode.setEnabled(false);
            binding.mTvSendCode.setTextColor(Color.parseColor("#979A9F"));
        }
    }

    /**
     * Requests the captcha configuration, and RegisterCaptchaCallback receives this instance to
     * report the result.
     */
    public void fetchConfig() {
        HttpEngine.get(ServerConfig.ApiUrls.CAPTCHA_URL)
                .execute(new RegisterCaptchaCallback(this));
    }

    @Bindable
    public String getMobile() {
        return mobile;
    }

    @Bindable
    public String getPassword() {
        return password;
    }

    @Bindable
    public boolean getLoading() {
        return loading;
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn:
                // Hides the keyboard and then submits. submit may return without sending anything
                // if the password fails StringUtils.isValidPassword.
                KeyboardUtils.hideKeyboard(activity, binding.mEtMobile);
                submit();
                break;
            case R.id.iv_clear1:
                binding.mEtMobile.setText("");
                break;
            case R.id.iv_clear2:
                binding.mEtCode.setText("");
                break;
            case R.id.iv_clear3:
                binding.mEtPassword.setText("");
                break;
            case R.id.show_pass_iv:
                // Each tap flips the flag, and the eye icon and the input type follow the new
                // value.
                showPassword = !showPassword;
                if (showPassword) {
                    //显示密码
                    binding.mIvPasswordEye.setImageResource(R.drawable.ic_secret_code_show);//小眼图标切换
                    binding.mEtPassword.setInputType(0x90);// 设置点击小眼 显示密码
                    // Puts the cursor back at the end of the text after the input type changes.
                    binding.mEtPassword.setSelection(binding.mEtPassword.getText().length());
//隐藏密码
                } else {
                    binding.mIvPasswordEye.setImageResource(R.drawable.ic_secret_code_unshow);//小眼图标切换
                    binding.mEtPassword.setInputType(0x81);// 设置点击小眼 隐藏密码
                    binding.mEtPassword.setSelection(binding.mEtPassword.getText().length());
                }
                break;
            case R.id.get_captcha_tv:
                // Always requests a change-password SMS, whatever the current mode.
                sendChangePwdSms();//请求验证码
                break;
        }
        // Runs for every click, including ids that the switch does not handle.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
        notifyPropertyChanged(4);
        refreshSubmitState();
        // The clear icon for the code field is shown only while there is text to clear.
        if (!TextUtils.isEmpty(verifyCode)) {
            binding.mIvClearCode.setVisibility(View.VISIBLE);
        } else {
            binding.mIvClearCode.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Must be called before any setter. Each edit text gets its own focus listener, which holds
     * both this view model and the binding.
     */
    public void bindView(ActivitySetPassBinding binding) {
        this.binding = binding;
        binding.mEtMobile.setOnFocusChangeListener(new RegisterPhoneFocusListener(this, binding));
        binding.mEtPassword.setOnFocusChangeListener(new RegisterPasswordFocusListener(this, binding));
        binding.mEtCode.setOnFocusChangeListener(new RegisterCodeFocusListener(this, binding));
    }

    public void setPassword(String password) {
        this.password = password;
        notifyPropertyChanged(7);
        refreshSubmitState();
        if (!TextUtils.isEmpty(password)) {
            binding.mIvClearPassword.setVisibility(View.VISIBLE);
        } else {
            binding.mIvClearPassword.setVisibility(View.INVISIBLE);
        }
    }

    /** The captcha dialog was cancelled: no code is requested. */
    public void onCancel() {
    }

    /**
     * Called with the image captcha the user entered. Register mode asks SmsSender for a
     * registerCode, and every other mode asks for a forgetPasswordCode, each time with the
     * stripped number and sessionId.
     */
    public void sendVerificationCode(String imageCode) {
        String type;
        if (mode == MODE_REGISTER) {
            type = "registerCode";
            //注册验证码
            SmsSender.sendCode(mobile.replaceAll("\\s", ""), type, imageCode, sessionId, new RegisterSendCodeCallback(this));
        } else {
            type = "forgetPasswordCode";
            //忘记密码验证码
            SmsSender.sendCode(mobile.replaceAll("\\s", ""), type, imageCode, sessionId, new RegisterSendCodeCallback(this));
        }
    }

    /**
     * Posts the mobile number, type change_pwd and send_type sms to the verification-code
     * endpoint, and RegisterSyncCallback handles the reply.
     */
    public void sendChangePwdSms() {
        JSONObject body = new JSONObject();
        body.put("mobile", mobile.replaceAll("\\s", ""));
        body.put("type", "change_pwd");
        body.put("send_type", "sms");
        HttpEngine.post(ServerConfig.ApiUrls.SEND_VCODE_URL)
                .body(body)
                .execute(new RegisterSyncCallback(this));
    }

    @Bindable
    public int getMode() {
        return mode;
    }

    /**
     * Notifies the binding every time, even when the value is unchanged.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(8);
    }

    public void setMode(int mode) {
        this.mode = mode;
        notifyPropertyChanged(3);
    }

    /**
     * 提交
     */
    private void submit() {
        // Stops silently when the password fails validation, so no dialog opens and no request is
        // sent.
        if (!StringUtils.isValidPassword(password)) {
            return;
        }
        // The progress dialog opens before the request, and RegisterSubmitCallback receives the
        // activity along with this instance.
        activity.showMyProgressDialog();
        JSONObject params = new JSONObject();
        params.put("mobile", mobile.replaceAll("\\s", ""));
        params.put("password", password);
        // In mode 2, the value of MODE_CHANGE, the code field holds the old password and is sent
        // as old_password. In the other modes it is the SMS captcha.
        if (getMode() == 2) {
            params.put("old_password", verifyCode);
        } else {
            params.put("captcha", verifyCode);
        }
        // Every mode posts to the same change-password endpoint.
        HttpEngine.post(ServerConfig.ApiUrls.CHANGE_PWD_URL)
                .body(params)
                .execute(new RegisterSubmitCallback(this, activity, false));
    }

    /**
     * Example: mobile "138 0000 0000", password "abc12" and code "1234" give false, because the
     * password has only five characters; one more character gives true. TextUtils.isEmpty runs
     * before length(), so a null password never reaches length().
     */
    private void refreshSubmitState() {
        if (TextUtils.isEmpty(mobile)
                || TextUtils.isEmpty(password) || password.length() < 6
                || TextUtils.isEmpty(verifyCode)) {
            setLoading(false);
        } else {
            setLoading(true);
        }
    }

    /**
     * Posts the stripped mobile number and the password to the login endpoint through
     * HttpEngine.send, and RegisterLoginSuccessCallback receives the reply.
     */
    private void sendPasswordRequest() {
        JSONObject params = new JSONObject();
        params.put("mobile", mobile.replaceAll("\\s", ""));
        params.put("password", password);
        HttpEngine.send(ServerConfig.ApiUrls.LOGIN_URL, "POST", params, new RegisterLoginSuccessCallback(this));
    }
}
