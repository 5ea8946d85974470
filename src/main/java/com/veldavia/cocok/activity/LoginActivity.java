/*
 * Runs the login screen: handleIntent reads the caller's class name and the login mode, initViews
 * binds the layout to a LoginViewModel, and initData hands that model the stored phone number. The
 * model calls back into the public methods to start the SMS countdown, show captcha and register
 * dialogs, or hide the button. Leaving through back posts a LOGIN_CANCEL event tagged with the
 * caller's class name.
 */
package com.veldavia.cocok.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.veldavia.cocok.R;
import com.veldavia.cocok.base.BaseActivity;
import com.veldavia.cocok.bean.ProtocolInfoBean;
import com.veldavia.cocok.core.AppEvent;
import com.veldavia.cocok.databinding.ActivityLoginBinding;
import com.veldavia.cocok.dialog.CommonDialog;
import com.veldavia.cocok.dialog.InputDialog;
import com.veldavia.cocok.login.LoginViewModel;
import com.veldavia.cocok.login.SetPassViewModel;
import com.veldavia.cocok.utils.LogUtils;
import com.veldavia.cocok.utils.PrefUtils;
import com.veldavia.cocok.utils.UserSessionManager;
import com.veldavia.cocok.widgets.CustomCountDownTimer;

public class LoginActivity extends BaseActivity {

    /**
     * Intent extra keys read in handleIntent.
     */
    public static final String EXTRA_CLASS_NAME = "className";
    public static final String EXTRA_LOGIN_TYPE = "login_type";

    private Button loginButton;

    private String className;
    /**
     * Passed to switchLoginMode in initViews; it stays true unless the intent sets the extra.
     */
    private boolean loginType = true;
    private ProtocolInfoBean protocolInfo;
    private CustomCountDownTimer countDownTimer;
    private String phone;
    private String password;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    public void hideLoginButton() {
        loginButton.setVisibility(View.GONE);
    }

    /**
     * The timer is created once and reused, so later calls restart the same 61000 ms countdown
     * with 1000 ms ticks.
     */
    public void startCountDown() {
        if (countDownTimer == null) {
            countDownTimer = new LoginSmsCountdown(this, 61000, 1000);
        }
        countDownTimer.start();
    }

    public void clearPending() {

    }

    @Override
    public void initData() {
        // The phone comes from preferences keyed by the current user id, with "" when none is
        // stored. presenter is only assigned in initViews, so that method must run before this one
        // or presenter is null here.
        phone = PrefUtils.getString2(UserSessionManager.getUserId(), "phone", "");
        presenter.setPhone(phone);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onBackPressed() {
        // className may be null when the launching intent carried no extra.
        org.greenrobot.eventbus.EventBus.getDefault().post(new AppEvent(className, AppEvent.EventType.LOGIN_CANCEL));
        super.onBackPressed();
    }

    @Override
    public void onClick2(View view) {
        switch (view.getId()) {
            // Despite its id, this button opens SetPassActivity in register mode and closes the
            // login screen.
            case R.id.login_button:
                final Intent registerIntent = new Intent(this, SetPassActivity.class);
                registerIntent.putExtra("set_pass_type", SetPassViewModel.MODE_REGISTER);
                startActivity(registerIntent);
                finish();
                break;
        }
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks once the activity is gone; the timer is null if no
        // countdown ever started.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void initListeners() {
        loginButton.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        loginButton = (Button) findViewById(R.id.login_button);
        EditText byCaptchaNumberInputEt = (EditText) findViewById(R.id.by_captcha_number_input_et);
        EditText byPassNumberInputEt = (EditText) findViewById(R.id.by_pass_number_input_et);
        // Both inputs are limited by filters built with 13.
        byCaptchaNumberInputEt.setFilters(new InputFilter[]{new LoginPhoneLengthFilter(this, 13)});
        byPassNumberInputEt.setFilters(new InputFilter[]{new LoginCodeLengthFilter(this, 13)});
        // Order matters: the binding must exist before the presenter is set on it and given it
        // through bindViews, and switchLoginMode comes last so it acts on bound views using the
        // mode from the intent.
        presenter = new LoginViewModel(this);
        binding = (ActivityLoginBinding) android.databinding.DataBindingUtil.bind(findViewById(R.id.main_layout));
        binding.setPresenter(presenter);
        presenter.bindViews(binding);
        presenter.switchLoginMode(loginType);
    }

    /**
     * Despite its name, this only closes the captcha dialog when it is showing.
     */
    public void initTitleBar() {
        if (captchaDialog != null && captchaDialog.isShowing()) {
            captchaDialog.dismiss();
        }
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    @Override
    protected void handleIntent(Intent intent) {
        className = intent.getStringExtra(EXTRA_CLASS_NAME);
        loginType = intent.getBooleanExtra(EXTRA_LOGIN_TYPE, true);
        LogUtils.log(tag, "className : " + className);
    }

    LoginViewModel presenter;
    ActivityLoginBinding binding;

    public void showRegisterHint(boolean isRegister) {
        // The flag picks both the message and the confirm text, and is also handed to the confirm
        // listener.
        String message = isRegister ? getResources().getString(R.string.remind_to_register) : getResources().getString(R.string.remind_to_set_pass);
        new CommonDialog.Builder(activity)
                .setMessage((CharSequence) message)
                .setConfirmText(isRegister ? "立即注册" : "立即设置")
                .setCloseVisible(true)
                .setConfirmVisible(true)
                .setListener(new LoginDialogConfirm(this, isRegister))
                .create()
                .show();
    }

    private InputDialog captchaDialog;

    /**
     * The dialog and its input listener are created on the first call. Each call shows the dialog
     * if hidden, swaps in the new captcha image and clears earlier input.
     */
    public void showCaptchaDialog(Bitmap bitmap) {
        if (captchaDialog == null) {
            captchaDialog = new InputDialog(activity);
            captchaDialog.setInputListener(new LoginInputListener(this));
        }
        if (!captchaDialog.isShowing()) {
            captchaDialog.show();
        }
        captchaDialog.setCaptchaImage(bitmap);
        captchaDialog.clearInput();
    }
}
