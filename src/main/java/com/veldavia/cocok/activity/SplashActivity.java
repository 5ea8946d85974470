/*
 * Splash screen that waits for a start ad, optional guide pages and a version check before moving
 * on. onReady sets launchReady and then starts the banner request and the version check.
 * onBannersLoaded chooses what to show from the start and guide lists, and sets the ad and guide
 * flags itself only when nothing needs showing; otherwise the countdown, click and guide
 * listeners, given this activity, handle them. Those flags are package-private so that those
 * helper classes can reach them.
 */
package com.veldavia.cocok.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.util.Util;
import com.veldavia.cocok.R;
import com.veldavia.cocok.application.GlideHelper;
import com.veldavia.cocok.base.BaseActivity;
import com.veldavia.cocok.bean.BannerBean;
import com.veldavia.cocok.net.ServerConfig.ApiUrls;
import com.veldavia.cocok.net.HttpEngine;
import com.veldavia.cocok.navigation.AppUpdater;
import com.veldavia.cocok.utils.DensityUtils;
import com.veldavia.cocok.utils.ListUtils;
import com.veldavia.cocok.utils.PrefUtils;
import com.veldavia.cocok.utils.UserSessionManager;
import com.veldavia.cocok.widgets.CircleCountDownView;
import com.veldavia.cocok.widgets.GuiderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Leaves only when adDone, launchReady, guideDone and guideShown (the version check) are all
 * true. The target is normally MainActivity, or an onboarding step for logged-in users who have
 * not finished it.
 */
public class SplashActivity extends BaseActivity {
	private static final String TAG = "SplashActivity";
	public static final String EXTRA_CLICKED_AD = "clicked_advertisement";
	/**
	 * Duration of the skip ring shown over the start ad: 3000 ms, i.e. 3 seconds.
	 */
	public static final long COUNT_DOWN_MILLIS = 3000;
	CircleCountDownView countDownView;
	ImageView splashImage;
	GuiderView guiderView;
	/**
	 * When true, tryStartMain attaches adBanner to the next intent under EXTRA_CLICKED_AD.
	 */
	boolean adClicked = false;
	/**
	 * Preference key that holds the id string of the guide set last shown, so the guide pages
	 * reappear only when that string changes.
	 */
	private static final String guideKey = "splash_guider_key";
	private List<BannerBean> guideBanners = new ArrayList<>();
	private TextView reloadButton;
	RelativeLayout reloadLayout;
	/**
	 * Built by appending each guide id with no separator, e.g. ids 12 and 3 give "123".
	 */
	private String guideIds = "";
	private FrameLayout mainLayout;
	private BannerBean adBanner;
	private Intent launchIntent;
	private AppUpdater bannerRepository = new AppUpdater();
	boolean adDone;
	private boolean launchReady;
	boolean guideDone;
	boolean guideShown;

	@Override
	protected void handleIntent(Intent intent) {

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_splash;
	}

	@Override
	public void initViews() {
		mainLayout = findViewById(R.id.mainLayout);
		splashImage = findViewById(R.id.splashIv);
		guiderView = findViewById(R.id.guiderView);
		reloadButton = findViewById(R.id.btn_reload);
		reloadLayout = findViewById(R.id.reload_layout);
		reloadButton.setOnClickListener(new SplashClickListener(this));
	}

	@Override
	public void initData() {
		onReady();
	}

	@Override
	public void initEvents() {

	}

	@Override
	public int getTitleBarColor() {
		return 0;
	}

	@Override
	public String getPageTitle() {
		return null;
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onClick2(View v) {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Called from every path that sets one of the four flags. Each call rechecks them all, and
	 * only the call that finds all four set starts the next screen.
	 */
	final void tryStartMain() {
		if (adDone && launchReady && guideDone && guideShown) {
			// The intent is built once and reused, so a later call keeps any extras already added.
			if (launchIntent == null) {
				launchIntent = new Intent();
			}
			launchIntent.setClass(activity, MainActivity.class);
			if (adClicked) {
				// The extra is attached whatever the final target is, so an onboarding screen also
				// receives it.
				launchIntent.putExtra(EXTRA_CLICKED_AD, adBanner);
			}
			// Redirects only a user with a session and the login flag whose nickname step is
			// unfinished; the inner check then overrides the target, so when both birthdayDone and
			// nickNameDone are false the user lands on SexAndDayStepActivity first.
			if (!TextUtils.isEmpty(UserSessionManager.getSessionId())
					&& PrefUtils.getBoolean2(null, "hasLogin", false)
					&& !PrefUtils.getBoolean2(UserSessionManager.getLoginPhone(), "nickNameDone", false)) {
				//跳转昵称
				launchIntent.setClass(activity, AvatarAndNickNameStepActivity.class);
				if (!PrefUtils.getBoolean2(UserSessionManager.getLoginPhone(), "birthdayDone", false)) {
					//跳转生日
					launchIntent.setClass(activity, SexAndDayStepActivity.class);
				}
			}
			startActivity(launchIntent);
			// finish keeps the splash off the back stack.
			finish();
		}
	}

	private void loadBanners() {
		// A second request is skipped once bannersRequested is true.
		if (bannersRequested) {
			return;
		}
		JSONObject params = new JSONObject();
		// A single request asks for both the start ad and the guide locations, separated by a
		// comma.
		params.put("location", "start,guide");
		HttpEngine.get(ApiUrls.BANNER_URL)
				.params(params)
				.execute(new SplashBannerCallback(this));
	}

	boolean bannersRequested = false;

	ArrayList<BannerBean> launchBanners = new ArrayList<>();
	ArrayList<BannerBean> introBanners = new ArrayList<>();

	/**
	 * 加载完成开始进入
	 **/
	final void onReady() {
		launchReady = true;
		// launchReady is set first, so this check passes only if the other three flags were
		// already set.
		tryStartMain();
		loadBanners();
		fetchBanners();
	}

	final void onBannersLoaded(List<BannerBean> launchList, List<BannerBean> guideList) {
		// Nothing to show: the ad and guide flags are both set at once and the launch check runs.
		if (ListUtils.isEmpty(launchList) && ListUtils.isEmpty(guideList)) {
			adDone = true;
			guideDone = true;
			tryStartMain();
		} else {
			//取第一个展示
			if (!ListUtils.isEmpty(launchList)) {
				adBanner = launchList.get(0);
			}
			//处理引导页
			for (BannerBean guide : guideList) {
				guideBanners.add(guide);
				guideIds += guide.id;
			}
			// Guide pages show only when there are some and their id string differs from the saved
			// one; the new string is saved right away, so the same set is not shown again on the
			// next launch even if the user leaves early.
			if (!ListUtils.isEmpty(guideBanners) && !guideIds.equals(PrefUtils.getString2(null, guideKey, ""))) {
				PrefUtils.setString(null, guideKey, guideIds);
				guiderView.setEnterListener(new SplashGuiderListener(this));
				guiderView.setVisibility(View.VISIBLE);
				guiderView.setGuiderBeanList(guideBanners);
				final FrameLayout.LayoutParams rlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT);
				if (adBanner != null) {
					// With an ad present, the guide stays laid out but hidden beneath the ad.
					guiderView.setVisibility(View.INVISIBLE);
				}
			} else {
				guideDone = true;
				tryStartMain();
			}
			if (adBanner != null) {
				// Only the image load depends on Util.d(); the visibility, the tap listener and
				// the countdown are set up either way.
				if (Util.d()) {
					GlideHelper.getRequestManager(UserSessionManager.context)
							.load(adBanner.src)
							.into(splashImage);
				}
				splashImage.setVisibility(View.VISIBLE);
				splashImage.setOnClickListener(new SplashSkipClickListener(this));
				showSkipCountdown();
			} else {
				adDone = true;
				tryStartMain();
			}
		}
	}

	private void showSkipCountdown() {
		// The ring is built in code and added to the top right of mainLayout with 4 dp padding and
		// 16 dp margins (padding * 4).
		countDownView = new CircleCountDownView(activity);
		countDownView.setGravity(Gravity.CENTER);
		countDownView.setTextSize(12.0f);
		countDownView.setText("跳过");
		countDownView.setCountDownDuration(COUNT_DOWN_MILLIS)
				.setRingColor(Color.LTGRAY)
				.setRingWidth(DensityUtils.dp2px(UserSessionManager.getContext(), 1.0f));
		// The end of the countdown goes to SplashCountDownListener and a tap on the ring goes to
		// SplashAdClickListener, while a tap on the ad image uses SplashSkipClickListener.
		countDownView.setOnCountDownListener(new SplashCountDownListener(this));
		countDownView.setOnClickListener(new SplashAdClickListener(this));
		int padding = DensityUtils.dp2px(UserSessionManager.getContext(), 4.0f);
		countDownView.setPadding(padding, padding, padding, padding);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.RIGHT;
		params.topMargin = padding * 4;
		params.rightMargin = padding * 4;
		mainLayout.addView(countDownView, params);
		countDownView.start();
	}

	private void fetchBanners() {
		// Started from onReady right after the banner request, with this activity handed to the
		// callback.
		bannerRepository.checkVersion(this, new SplashVersionCheckCallback(this));
	}
}
