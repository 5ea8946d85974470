/*
 * Onboarding step where the user picks a gender and may pick a birthday before moving on to
 * AvatarAndNickNameStepActivity. initViews routes every click to onClick2, which toggles the
 * gender, opens the date picker (built once, with SexAndDayPickListener handling the result) or
 * proceeds. Proceeding posts the profile, marks birthdayDone under the login phone and finishes,
 * while pressing back exits the whole app.
 */
package com.veldavia.cocok.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.veldavia.cocok.R;
import com.veldavia.cocok.base.BaseActivity;
import com.veldavia.cocok.core.AppEvent;
import com.veldavia.cocok.net.ServerConfig.ApiUrls;
import com.veldavia.cocok.net.HttpEngine;
import com.veldavia.cocok.utils.PrefUtils;
import com.veldavia.cocok.utils.UserSessionManager;

import org.greenrobot.eventbus.EventBus;

public class SexAndDayStepActivity extends BaseActivity {

	private static final String GENDER_KEY = "sex";
	private static final String BIRTHDAY_KEY = "birthday";
	TextView nextButton;
	TextView birthdayView;
	private RelativeLayout dayLayout;
	private TimePickerView datePicker;
	private TextView skipView;
	private LinearLayout maleLayout, femaleLayout;
	String birthday = "";
	/**
	 * 1 is male and 2 is female; male is preselected, matching the selected states set in
	 * initViews.
	 */
	private int gender = 1;

	@Override
	protected void handleIntent(Intent intent) {
	}

	@Override
	public String getPageTitle() {
		return null;
	}

	@Override
	public void initViews() {
		nextButton = findViewById(R.id.bt_next);
		birthdayView = findViewById(R.id.tv_birthday);
		dayLayout = findViewById(R.id.rl_day);
		dayLayout.setOnClickListener(this);
		// Next starts disabled, and nothing in this class enables it again, so until other code
		// does, skip is the only way forward.
		nextButton.setEnabled(false);
		nextButton.setOnClickListener(this);
		skipView = findViewById(R.id.tv_skip);
		skipView.setOnClickListener(this);
		femaleLayout = findViewById(R.id.ll_female);
		maleLayout = findViewById(R.id.ll_male);
		femaleLayout.setOnClickListener(this);
		maleLayout.setOnClickListener(this);
		maleLayout.setSelected(true);
		femaleLayout.setSelected(false);
	}

	@Override
	public void initData() {
	}

	@Override
	protected void initEvents() {
	}

	@Override
	public void initListeners() {

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_sex_day_layout;
	}

	@Override
	public void onBackPressed() {
		// Back leaves the app instead of returning to an earlier screen: an EXIT_APP event is
		// posted, then the session manager exits.
		EventBus.getDefault().post(new AppEvent(null, AppEvent.EventType.EXIT_APP));
		UserSessionManager.exitApp();
	}

	@Override
	public void onClick2(View v) {
		switch (v.getId()) {
			case R.id.rl_day:
				showDatePicker();
				break;
			case R.id.bt_next:
			// Next and skip share one path, so skipping still submits the current choices, e.g.
			// the default gender 1 with no birthday.
			case R.id.tv_skip://下一步
				submitProfile();
				// The flag is set without waiting for the request result; SplashActivity reads
				// this same key under the login phone and stops routing to this step.
				PrefUtils.setBoolean(UserSessionManager.getLoginPhone(), "birthdayDone", true);
				Intent intent = new Intent();
				intent.setClass(this, AvatarAndNickNameStepActivity.class);
				startActivity(intent);
				// finish drops this step from the back stack, so the next screen cannot return to
				// it.
				finish();
				break;
			case R.id.ll_male:
				maleLayout.setSelected(true);
				femaleLayout.setSelected(false);
				gender = 1;//男 1，女 2
				break;
			case R.id.ll_female:
				maleLayout.setSelected(false);
				femaleLayout.setSelected(true);
				gender = 2;//男 1，女 2
				break;
		}
	}

	private void showDatePicker() {
		if (datePicker == null) {
			datePicker = new TimePickerView.Builder(activity, new SexAndDayPickListener(this))
					.setType(TimePickerView.Type.YEAR_MONTH_DAY)
					.b(getResources().getString(R.string.confirm))
					.a(getResources().getString(R.string.cancel))
					.g(ContextCompat.getColor(activity, R.color.colorPrimary))
					.c(ContextCompat.getColor(activity, R.color.text_color_light))
					.a();
		}
		datePicker.l();
	}

	private void submitProfile() {
		JSONObject params = new JSONObject();
		// The birthday is sent only after one has been picked; gender is always sent.
		if (!TextUtils.isEmpty(birthday)) {
			params.put(BIRTHDAY_KEY, birthday);
		}
		params.put("gender", gender);
		HttpEngine.request(ApiUrls.SNS_SAVE_INFO_URL, "POST", params, new SexAndDayStepCallback(this));
	}
}
