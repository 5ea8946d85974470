/*
 * Password screen shared by the register, forgotten-password and change-password flows, with the
 * mode taken from the intent. handleIntent stores the mode, initViews binds the layout to a
 * SetPassViewModel and sets the title and labels for that mode, and initData preloads the stored
 * phone number. startCountDown, showCaptcha and dismissCaptchaDialog are public entry points for
 * outside callers, and they manage a lazily created resend timer and captcha dialog.
 */
package com.veldavia.cocok.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.veldavia.cocok.base.BaseActivity;
import com.veldavia.cocok.databinding.ActivitySetPassBinding;
import com.veldavia.cocok.utils.PrefUtils;
import com.veldavia.cocok.utils.UserSessionManager;

public class SetPassActivity extends BaseActivity {
	public final static String EXTRA_PASS_TYPE = "set_pass_type";
	ActivitySetPassBinding binding;
	com.veldavia.cocok.login.SetPassViewModel presenter;
	/**
	 * This default holds only until handleIntent replaces it with the intent extra, which itself
	 * falls back to 1.
	 */
	private int passType = com.veldavia.cocok.login.SetPassViewModel.MODE_FORGET;
	private String phoneNumber;
	private com.veldavia.cocok.widgets.CustomCountDownTimer countDownTimer;
	private TextView titleView;
	private com.veldavia.cocok.dialog.InputDialog captchaDialog;

	@Override
	public void initViews() {
		Button backButton = findViewById(R.id.Lolipop);
		titleView = findViewById(R.id.tv_title);
		EditText phoneEdit = findViewById(com.veldavia.cocok.R.id.number_input_et);
		// Replaces any existing filters on the phone field with SetPassMaxLengthFilter, limited to
		// 13.
		phoneEdit.setFilters(new InputFilter[]{new SetPassMaxLengthFilter(this, 13)});
		presenter = new com.veldavia.cocok.login.SetPassViewModel(this);
		binding = DataBindingUtil.bind(findViewById(com.veldavia.cocok.R.id.main_layout));
		binding.setViewModel(presenter);
		// The binding must exist before bindView and setMode are called; the title and button text
		// below depend on passType having been set by handleIntent first.
		presenter.bindView(binding);
		presenter.setMode(passType);
		if (passType == com.veldavia.cocok.login.SetPassViewModel.MODE_REGISTER) {
			titleView.setText("注册账号");
			binding.mBtnSubmit.setText("注册");
		} else if (passType == com.veldavia.cocok.login.SetPassViewModel.MODE_FORGET) {
			titleView.setText(UserSessionManager.context.getResources().getString(com.veldavia.cocok.R.string.forget_pwd2));
			binding.mBtnSubmit.setText(UserSessionManager.context.getResources().getString(com.veldavia.cocok.R.string.confirm));
		} else if (passType == com.veldavia.cocok.login.SetPassViewModel.MODE_CHANGE) {
			titleView.setText(UserSessionManager.context.getResources().getString(com.veldavia.cocok.R.string.forget_pwd3));
			binding.mBtnSubmit.setText(UserSessionManager.context.getResources().getString(com.veldavia.cocok.R.string.confirm));
			((TextView) findViewById(com.veldavia.cocok.R.id.get_captcha_tv)).setText("");
			((EditText) findViewById(com.veldavia.cocok.R.id.captcha_input_et)).setHint(com.veldavia.cocok.R.string.old_pass_hint);
		}
	}

	@Override
	public void initData() {
		// The phone is read under the current user id and defaults to an empty string, which the
		// view model receives either way.
		String phone = PrefUtils.getString2(UserSessionManager.getUserId(), "phone", "");
		presenter.setMobile(phone);
		// A stored phone locks the field only for a logged-in user; otherwise the field stays
		// editable.
		if (!TextUtils.isEmpty(phone) && UserSessionManager.isLoggedIn()) {
			//有手机号不能编辑
			binding.mEtMobile.setEnabled(false);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The timer exists only after startCountDown has run, so it can be null here; cancelling
		// it stops ticks after the screen is gone.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	@Override
	protected void initEvents() {
	}

	@Override
	public void onClick2(View v) {
	}

	public void dismissCaptchaDialog() {
		if (captchaDialog != null && captchaDialog.isShowing()) {
			captchaDialog.dismiss();
		}
	}

	public void startCountDown() {
		// A single timer is built once and reused: 60 * 1000 = 60,000 ms in total with a 1,000 ms
		// step, i.e. 60 ticks. Later calls restart the same instance.
		if (countDownTimer == null) {
			countDownTimer = new SetPassCountdown(this, 60 * 1000, 1000);
		}
		countDownTimer.start();
	}

	@Override
	protected void handleIntent(Intent intent) {
		// A missing extra yields 1.
		passType = intent.getIntExtra(EXTRA_PASS_TYPE, 1);
	}

	public void showCaptcha(Bitmap captchaBitmap) {
		// The dialog and its listener are created once; each call then swaps in the new bitmap and
		// clears the earlier input, even when the dialog is already open.
		if (captchaDialog == null) {
			captchaDialog = new com.veldavia.cocok.dialog.InputDialog(activity);
			captchaDialog.setListener(new SetPassDialogListener(this));
		}
		if (!captchaDialog.isShowing()) {
			captchaDialog.show();
		}
		captchaDialog.setCaptchaImage(captchaBitmap);
		captchaDialog.resetInput();
	}

	@Override
	public String getPageTitle() {
		return "";
	}

	@Override
	public void initListeners() {
	}

	@Override
	public int getLayoutId() {
		return com.veldavia.cocok.R.layout.activity_set_pass;
	}
}
