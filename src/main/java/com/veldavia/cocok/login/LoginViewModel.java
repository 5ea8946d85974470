/*
 * Holds the login form state for two modes, password login and SMS-code login, and exposes it to
 * data binding through @Bindable getters and notifyPropertyChanged. Each setter stores its value,
 * recomputes loginEnabled and toggles the clear icon for the current mode. onClick routes button
 * taps to mode switches, password visibility toggles, field clears and requests. Requests go out
 * through HttpEngine or SmsSender with callback classes that write back into token and call
 * methods on activity. bindViews must run before setPhone, and before the other setters in the
 * mode where they touch views, because they dereference binding.
 */
package com.veldavia.cocok.login;

import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.veldavia.cocok.R;
import com.veldavia.cocok.activity.LoginActivity;
import com.veldavia.cocok.activity.SetPassActivity;
import com.veldavia.cocok.core.PushHelper;
import com.veldavia.cocok.databinding.ActivityLoginBinding;
import com.veldavia.cocok.navigation.SmsSender;
import com.veldavia.cocok.net.HttpEngine;
import com.veldavia.cocok.net.ServerConfig.ApiUrls;
import com.veldavia.cocok.utils.DeviceInfo;
import com.veldavia.cocok.utils.DeviceInfoUtils;
import com.veldavia.cocok.utils.KeyboardUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LoginViewModel extends BaseObservable {
    private ActivityLoginBinding binding;
    private String password;
    private String captchaPassword;
    private String captcha;
    /**
     * Starting at "" lets replaceAll in the request builders run before any input. A null phone
     * would throw there.
     */
    private String phone = "";
    /**
     * False at start, so the screen opens in SMS-code mode.
     */
    private boolean passwordLogin = false;
    private boolean showPassword = false;
    private boolean showConfirmPassword = false;
    private boolean loginEnabled = false;
    private boolean captchaSent = false;
    /**
     * Set by CaptchaCallback to the captcha token, or to "" when no captcha is needed, and sent by
     * loginWithCode.
     */
    String token = "";
    LoginActivity activity;

    public LoginViewModel(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    /**
     * Password mode needs phone and password. Code mode needs phone, captcha and captchaPassword.
     * For example, in code mode phone "5551234567" with captcha "1234" and an empty
     * captchaPassword disables login.
     */
    private void updateLoginEnabled() {
        if (this.passwordLogin) {
            if (TextUtils.isEmpty(this.phone) || TextUtils.isEmpty(this.password)) {
                setLoginEnabled(false);
            } else {
                setLoginEnabled(true);
            }
        } else if (TextUtils.isEmpty(this.phone) || TextUtils.isEmpty(this.captchaPassword) || TextUtils.isEmpty(this.captcha)) {
            setLoginEnabled(false);
        } else {
            setLoginEnabled(true);
        }
    }

    /**
     * The login call sends the push registration id, then the device fields, then the mode's
     * credentials. Both modes post to ApiUrls.LOGIN_URL, and LoginSuccessCallback handles the
     * reply.
     */
    private void login() {
        String url;
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("jpushId", PushHelper.getRegistrationId());
        // putAll overwrites equal keys, so DeviceInfo.getDeviceParams wins over
        // DeviceInfoUtils.getDeviceInfo. The mobile and password put afterwards win over both.
        jSONObject.putAll(DeviceInfoUtils.getDeviceInfo());
        jSONObject.putAll(DeviceInfo.getDeviceParams());
        if (this.passwordLogin) {
            // All whitespace is removed, e.g. "555 123 4567" is sent as "5551234567".
            jSONObject.put("mobile", this.phone.replaceAll("\\s", ""));
            jSONObject.put("password", this.password);
            url = ApiUrls.LOGIN_URL;
        } else {
            jSONObject.put("mobile", this.phone.replaceAll("\\s", ""));
            jSONObject.put("captcha", this.captcha);
            // In code mode the server receives captchaPassword under the key "password", next to
            // the SMS captcha.
            jSONObject.put("password", this.captchaPassword);
            url = ApiUrls.LOGIN_URL;
        }
        HttpEngine.send(url, "POST", jSONObject, new LoginSuccessCallback(this));
    }

    @Bindable
    public String getCaptcha() {
        return this.captcha;
    }

    /**
     * Fetches an image captcha for the stripped phone, sent under the key "phone" rather than
     * "mobile". CaptchaCallback either shows the image or calls loginWithCode("") directly.
     */
    public void requestCaptchaImage() {
        LoginViewModel loginViewModel = this;
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("phone", loginViewModel.phone.replaceAll("\\s", ""));
        HttpEngine.get(ApiUrls.CAPTCHA_URL).body(jSONObject).enqueue(new CaptchaCallback(loginViewModel));
    }

    /**
     * clearPasswordImage follows the value only in password mode. In code mode only loginEnabled
     * changes.
     */
    public void setPassword(String password) {
        this.password = password;
        notifyPropertyChanged(7);
        updateLoginEnabled();
        if (this.passwordLogin) {
            if (TextUtils.isEmpty(password)) {
                this.binding.clearPasswordImage.setVisibility(View.INVISIBLE);
            } else {
                this.binding.clearPasswordImage.setVisibility(View.VISIBLE);
            }
        }
    }

    @Bindable
    public String getPassword() {
        return this.password;
    }

    @Bindable
    public String getCaptchaPassword() {
        return this.captchaPassword;
    }

    public boolean isCaptchaSent() {
        return this.captchaSent;
    }

    @Bindable
    public boolean isLoginEnabled() {
        return this.loginEnabled;
    }

    @Bindable
    public boolean isPasswordLogin() {
        return this.passwordLogin;
    }

    /**
     * Every branch changes UI or starts a request. The click is then reported to SensorsData, even
     * for an id no case matches.
     */
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pass_login_item:
                // The mode switch runs first, then the shared button gets the mode's label.
                switchLoginMode(true);
                this.binding.loginButton.setText("Log in");
                break;
            case R.id.show_pass_iv:
                // Toggles passwordInput between shown and masked and swaps the icon on
                // passwordEyeImage. 144 is the visible-password variation and 129 is a masked
                // text password.
                this.showPassword = !this.showPassword;
                if (this.showPassword) {
                    this.binding.passwordEyeImage.setImageResource(R.drawable.ic_secret_code_show);
                    this.binding.passwordInput.setInputType(144);
                    this.binding.passwordInput.setSelection(this.binding.passwordInput.getText().length());
                    break;
                } else {
                    this.binding.passwordEyeImage.setImageResource(R.drawable.ic_secret_code_unshow);
                    this.binding.passwordInput.setInputType(129);
                    this.binding.passwordInput.setSelection(this.binding.passwordInput.getText().length());
                    break;
                }
            case R.id.show_pass_iv1:
                // Same toggle for smsPasswordInput, with the icon on smsPasswordEyeImage.
                this.showConfirmPassword = !this.showConfirmPassword;
                if (this.showConfirmPassword) {
                    this.binding.smsPasswordEyeImage.setImageResource(R.drawable.ic_secret_code_show);
                    this.binding.smsPasswordInput.setInputType(144);
                    this.binding.smsPasswordInput.setSelection(this.binding.smsPasswordInput.getText().length());
                    break;
                } else {
                    this.binding.smsPasswordEyeImage.setImageResource(R.drawable.ic_secret_code_unshow);
                    this.binding.smsPasswordInput.setInputType(129);
                    this.binding.smsPasswordInput.setSelection(this.binding.smsPasswordInput.getText().length());
                    break;
                }
            case R.id.login_btn:
                // The keyboard is hidden through smsPhoneInput's window in both modes before the
                // request is built from the current fields.
                KeyboardUtils.hideKeyboard(this.activity, this.binding.smsPhoneInput);
                login();
                break;
            case R.id.iv_clear1:
                this.binding.smsPhoneInput.setText("");
                break;
            case R.id.iv_clear2:
                this.binding.captchaInput.setText("");
                break;
            case R.id.iv_clear3:
                this.binding.passwordPhoneInput.setText("");
                break;
            case R.id.iv_clear4:
                this.binding.passwordInput.setText("");
                break;
            case R.id.iv_clear5:
                this.binding.smsPasswordInput.setText("");
                break;
            case R.id.captcha_login_item:
                switchLoginMode(false);
                this.binding.loginButton.setText("Confirm");
                break;
            case R.id.forget_pass_tv:
                this.activity.startActivity(new Intent(this.activity, SetPassActivity.class));
                break;
            case R.id.get_captcha_tv:
                sendSmsCode();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
        notifyPropertyChanged(4);
        updateLoginEnabled();
        // clearCaptchaImage only follows captcha in code mode.
        if (!this.passwordLogin) {
            if (TextUtils.isEmpty(captcha)) {
                this.binding.clearCaptchaImage.setVisibility(View.INVISIBLE);
            } else {
                this.binding.clearCaptchaImage.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setCaptchaPassword(String captchaPassword) {
        this.captchaPassword = captchaPassword;
        notifyPropertyChanged(7);
        updateLoginEnabled();
        // clearSmsPasswordImage only follows captchaPassword in code mode.
        if (!this.passwordLogin) {
            if (TextUtils.isEmpty(captchaPassword)) {
                this.binding.clearSmsPasswordImage.setVisibility(View.INVISIBLE);
            } else {
                this.binding.clearSmsPasswordImage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Stores the binding and gives each of the five inputs its own focus listener, which recolours
     * dividers and shows the clear icon for that field.
     */
    public void bindViews(ActivityLoginBinding bind) {
        this.binding = bind;
        bind.smsPhoneInput.setOnFocusChangeListener(new SmsPhoneFocusListener(this, bind));
        bind.captchaInput.setOnFocusChangeListener(new CaptchaFocusListener(this, bind));
        bind.passwordPhoneInput.setOnFocusChangeListener(new PasswordPhoneFocusListener(this, bind));
        bind.passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this, bind));
        bind.smsPasswordInput.setOnFocusChangeListener(new SmsPasswordFocusListener(this, bind));
    }

    /**
     * Besides storing the value, setPhone keeps the cursor at the end of both phone fields and
     * updates the clear icon for the current mode. In code mode it also updates the state of the
     * send-code link.
     */
    public void setPhone(String phone) {
        this.phone = phone;
        notifyPropertyChanged(2);
        updateLoginEnabled();
        // Any exception from moving the cursor is swallowed so the visibility update still runs. A
        // null phone throws here and is then treated as empty below.
        try {
            this.binding.passwordPhoneInput.setSelection(phone.length());
            this.binding.smsPhoneInput.setSelection(phone.length());
        } catch (Exception e) {
        }
        // Password mode switches clearPasswordPhoneImage. Code mode switches clearSmsPhoneImage and the get-code
        // action text.
        if (this.passwordLogin) {
            if (TextUtils.isEmpty(phone)) {
                this.binding.clearPasswordPhoneImage.setVisibility(View.INVISIBLE);
            } else {
                this.binding.clearPasswordPhoneImage.setVisibility(View.VISIBLE);
            }
        } else if (TextUtils.isEmpty(phone)) {
            this.binding.clearSmsPhoneImage.setVisibility(View.INVISIBLE);
            this.binding.sendCodeText.setEnabled(false);
            this.binding.sendCodeText.setTextColor(Color.parseColor("#ABB0C0"));
        } else {
            this.binding.clearSmsPhoneImage.setVisibility(View.VISIBLE);
            // The link is enabled only at exactly 10 characters, whitespace included: "5551234567"
            // enables it. A non-empty value of another length, such as "555 1234567", leaves the
            // state it already had.
            if (phone.length() == 10) {
                this.binding.sendCodeText.setEnabled(true);
                this.binding.sendCodeText.setTextColor(Color.parseColor("#FF451E"));
            }
        }
    }

    @Bindable
    public String getPhone() {
        return this.phone;
    }

    /** The captcha dialog was cancelled: no code is requested. */
    public void onCancel() {
    }

    /**
     * SmsSender sends the stripped phone, the "loginCode" purpose, the captcha answer ("" when
     * none was shown) and the stored token. SmsLoginCallback starts the countdown on success.
     */
    public void loginWithCode(String code) {
        SmsSender.sendCode(this.phone.replaceAll("\\s", ""), "loginCode", code, this.token, new SmsLoginCallback(this));
    }

    /**
     * setPhone("") runs while passwordLogin still holds the old mode, so it hides the clear icon
     * of the mode being left. Leaving code mode also disables the send-code link.
     */
    public void switchLoginMode(boolean passwordLogin) {
        setPhone("");
        this.passwordLogin = passwordLogin;
        notifyPropertyChanged(1);
        if (passwordLogin) {
            this.activity.clearPending();
        } else {
            this.activity.hideLoginButton();
        }
        // Phone was just cleared, so this always sets loginEnabled to false after a switch.
        updateLoginEnabled();
    }

    /**
     * The countdown starts before the request is sent and runs whatever SendCodeCallback later
     * receives.
     */
    public void sendSmsCode() {
        this.activity.startCountDown();
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("mobile", this.phone.replaceAll("\\s", ""));
        jSONObject.put("type", "login");
        jSONObject.put("send_type", "sms");
        HttpEngine.post(ApiUrls.SEND_VCODE_URL).body(jSONObject).enqueue(new SendCodeCallback(this));
    }

    /**
     * Notifies on every call, even when the value is unchanged.
     */
    public void setLoginEnabled(boolean loginEnabled) {
        this.loginEnabled = loginEnabled;
        notifyPropertyChanged(8);
    }
}
