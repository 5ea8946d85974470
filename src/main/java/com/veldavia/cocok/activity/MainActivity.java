/*
 * Hosts the app's bottom-tab screen: tab views swap fragments inside R.id.fr_main, and an end-edge
 * drawer holds drafts, wallet and settings entries. initViews wires the tabs and clicks home.
 * initData and onNewIntent route incoming intents to a tab, a page, a web link, an advertisement
 * or an article, and initListeners starts several GET requests whose callbacks hold this activity.
 * The chosen tab index lives in currentIndex, which survives recreation through the saved-state
 * bundle and decides what happens after a login succeeds or is cancelled. A login-gated web link
 * waits in pageBean and pendingLoginUrl until onActivityResult sees request code 106.
 */
package com.veldavia.cocok.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.veldavia.cocok.R;
import com.veldavia.cocok.base.BaseActivity;
import com.veldavia.cocok.bean.BannerBean;
import com.veldavia.cocok.bean.PageIndicatorBean;
import com.veldavia.cocok.core.AnalyticsEvents;
import com.veldavia.cocok.core.AppEvent;
import com.veldavia.cocok.core.PushHelper;
import com.veldavia.cocok.fragment.MainFragment;
import com.veldavia.cocok.fragment.MessageFragment;
import com.veldavia.cocok.fragment.MineFragment;
import com.veldavia.cocok.fragment.NewCommunityFragment;
import com.veldavia.cocok.navigation.BannerJumper;
import com.veldavia.cocok.helper.LoginHelper;
import com.veldavia.cocok.navigation.StsTokenManager;
import com.veldavia.cocok.net.ServerConfig.ApiUrls;
import com.veldavia.cocok.net.HttpEngine;
import com.veldavia.cocok.utils.ClickUtils;
import com.veldavia.cocok.utils.LogUtils;
import com.veldavia.cocok.utils.PrefUtils;
import com.veldavia.cocok.utils.ScreenUtils2;
import com.veldavia.cocok.utils.ToastUtil;
import com.veldavia.cocok.utils.UserSessionManager;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_new;
    }

    /**
     * homeTab, communityTab, searchTab and mineTab map to indexes 0, 1, 3 and 4 in onClick2, while
     * writeTab has no index and opens a publishing screen instead of a fragment.
     */
    private LinearLayout homeTab, communityTab;
    private LinearLayout writeTab;
    private LinearLayout searchTab, mineTab;
    private NavigationView navigationView;
    /**
     * drawerLayout, msgNumView and draftsNumView are package-private, unlike their neighbours, so
     * other classes in this package can reach them.
     */
    DrawerLayout drawerLayout;
    TextView msgNumView;
    private TextView walletView, settingsView;
    TextView draftsNumView;
    private RelativeLayout draftsLayout;
    /**
     * Extras read by processExtraData: EXTRA_SOURCE selects SOURCE_PAGE_BEAN, with a parcelable
     * under EXTRA_PAGE_BEAN, or SOURCE_FRAGMENT, with a tab index under EXTRA_FRAGMENT_INDEX.
     */
    public static final String EXTRA_SOURCE = "source";
    public static final int SOURCE_PAGE_BEAN = 1;
    public static final int SOURCE_FRAGMENT = 2;
    public static final String EXTRA_FRAGMENT_INDEX = "fragment_index";
    public static final String EXTRA_PAGE_BEAN = "page_bean";
    // 点击返回键时的设置
    private boolean firstBackPress = true;
    private long lastBackPressTime;// 上次按下返回键时间
    /**
     * Kept after handlePageBean returns so that onActivityResult can still open its url once a
     * required login finishes.
     */
    private PageIndicatorBean pageBean;
    // 登录后需要打开的链接
    private boolean pendingLoginUrl;
    // 保存Fragment页面
    private MainFragment mainFragment = null;
    /**
     * Each fragment field stays null until switchTab first finds it by tag or creates it;
     * onLoginCancel reads mineFragment to learn whether the mine tab was ever shown.
     */
    private MineFragment mineFragment = null;
    MessageFragment messageFragment = null;
    /**
     * This class only reads these three strings; onWriteClick forwards them to
     * WriteOprationActivity only when all three are non-empty.
     */
    String publicityTitle, publicityContent, publicityExampleUrl;
    private NewCommunityFragment communityFragment = null; // 社区广场
    public static final String PERMISSION_READ_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final String PERMISSION_WRITE_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final String PERMISSION_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    public static final String PERMISSION_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    /**
     * Requested as one batch with code 123 from initViews on Android 6.0 and later;
     * onRequestPermissionsResult has no case for 123, so only super sees that result.
     */
    public static final String[] PERMISSIONS = { PERMISSION_READ_STORAGE, PERMISSION_WRITE_STORAGE, PERMISSION_COARSE_LOCATION, PERMISSION_FINE_LOCATION };
    /**
     * Runs after initViews, so a cold start lands on the tab or page the intent asks for, as
     * onNewIntent does.
     */
    @Override
    public void initData() {
        // processExtraData may click a tab, so it needs the tab views that initViews has already
        // found.
        processExtraData(getIntent());
        handleViewIntent();
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed result returns here, so pendingLoginUrl stays set.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // 106 is also the code onWriteClick uses for its permission request; here it acts only
            // when handlePageBean parked a login-gated link.
            case 106:
                if (pendingLoginUrl) {
                    openWebPage(pageBean.url);
                    pendingLoginUrl = false;
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * 处理返回键事件
     */
    private void handleBackPress() {
        // Two presses less than 2000 ms apart exit the app. For example, a press at t=0 shows the
        // toast and records 0, and a press at t=1500 posts EXIT_APP and calls exitApp. A press at
        // t=2500 would instead record 2500, re-arm firstBackPress and show the toast again, so the
        // next press starts over as a first press.
        if (firstBackPress) {
            firstBackPress = false;
            ToastUtil.show2("Press again to exit" + UserSessionManager.getAppExitToast());
            lastBackPressTime = System.currentTimeMillis();
        } else {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - lastBackPressTime) < 2000L) { // 2S内再次按下确定退出
                EventBus.getDefault().post(new AppEvent(null, AppEvent.EventType.EXIT_APP));
                UserSessionManager.exitApp();
            } else {
                lastBackPressTime = currentTime;
                firstBackPress = true;
                ToastUtil.show2("Press again to exit" + UserSessionManager.getAppExitToast());
            }
        }
    }

    @Override
    public void onClick2(View view) {
        int index;
        // Each tab sets currentIndex before any login check, so after a login prompt the index
        // already names the wanted tab, though the screen did not switch.
        switch (view.getId()) {
            case R.id.rb_home: // Home
                index = 0;
                currentIndex = index;
                switchTab(index);
                // The drawer can be opened only on the mine tab; every other tab locks it closed.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                break;
            case R.id.rb_community: // Community
                index = 1;
                currentIndex = index;
                switchTab(index);
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                break;
            case R.id.rb_write: // Write
                // Returns when isNotFastClick() is false; the write tab never changes currentIndex
                // or the tab selection.
                if (!ClickUtils.isNotFastClick()) {
                    return;
                }
                onWriteClick();
                break;
            case R.id.rb_search: // Search
                index = 3;
                currentIndex = index;
                // Without a login the fragment does not change, yet currentIndex already reads 3.
                if (!UserSessionManager.isLoggedIn()) {
                    ToastUtil.show2(getResources().getString(R.string.login_first));
                    LoginHelper.toLogin(this);
                } else {
                    switchTab(index);
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                }
                break;
            case R.id.rb_mine:  // Mine
                index = 4;
                currentIndex = index;
                if (!UserSessionManager.isLoggedIn()) {
                    ToastUtil.show2(getResources().getString(R.string.login_first));
                    LoginHelper.toLogin(this);
                } else {
                    switchTab(index);
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                }
                break;
        }
    }

    /**
     * 处理跳转到当前activity的请求
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.log(tag, "onNewIntent");
        // 获取传递的参数
        setIntent(intent);
        processExtraData(intent);
        handleViewIntent();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Last tab index chosen (0, 1, 3 or 4), saved under "mIndex"; it can name search or mine even
     * when the login prompt kept that tab from showing.
     */
    private int currentIndex = 0;
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 102 results are forwarded to the community fragment only while it is attached.
        switch (requestCode) {
            case 102:
                if (communityFragment != null && communityFragment.isAdded()) {
                    communityFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;
            case 106:
                // Both grants are required, in the order onWriteClick requested them: camera, then
                // storage. A shorter array, such as the empty one Android returns when the request
                // is cancelled, counts as denied.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        // onWriteClick checks both permissions again before starting a screen; any
                        // exception it throws ends in the storage-permission toast.
                        onWriteClick();
                    } catch (Exception e) {
                        ToastUtil.show2(getString(R.string.storage_permissions));
                    }
                } else {
                    ToastUtil.show2(getString(R.string.storage_permissions));
                }
                break;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // 恢复保存的索引并切换到对应的tab
        currentIndex = savedInstanceState.getInt("mIndex");
        selectTabByIndex(currentIndex);
    }

    /**
     * 根据索引切换tab
     */
    private void selectTabByIndex(int index) {
        // performClick routes through onClick2; any other index, 2 included, clicks nothing.
        switch (index) {
            case 0:
                homeTab.performClick();
                break;
            case 1:
                communityTab.performClick();
                break;
            case 3:
                searchTab.performClick();
                break;
            case 4:
                mineTab.performClick();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped without a session id; otherwise the red-dot request runs on every resume, not
        // only the first.
        if (!TextUtils.isEmpty(UserSessionManager.getSessionId())) {
            fetchUserInfo();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存当前选中的tab索引
        outState.putInt("mIndex", currentIndex);
    }

    @Override
    public void initViews() {
        // 底部导航栏
        homeTab = findViewById(R.id.rb_home);
        communityTab = findViewById(R.id.rb_community);
        writeTab = findViewById(R.id.rb_write);
        searchTab = findViewById(R.id.rb_search);
        mineTab = findViewById(R.id.rb_mine);
        // 侧边栏
        drawerLayout = findViewById(R.id.drawerlayout);
        msgNumView = findViewById(R.id.tv_msg_num);
        navigationView = findViewById(R.id.navigationView);
        // The drafts, wallet and settings views sit in the NavigationView's first header view
        // rather than the activity layout, so they are looked up through headerView.
        View headerView = navigationView.getHeaderView(0);
        draftsNumView = headerView.findViewById(R.id.tv_drafts_num);
        draftsLayout = headerView.findViewById(R.id.rl_drafts);
        // settings
        walletView = headerView.findViewById(R.id.tv_wallet);
        settingsView = headerView.findViewById(R.id.tv_settings);

        draftsLayout.setOnClickListener(new MainDraftsClickListener(this));
        walletView.setOnClickListener(new MainIncomeClickListener(this));
        settingsView.setOnClickListener(new MainSettingsClickListener(this));

        // 设置点击事件
        homeTab.setOnClickListener(this);
        communityTab.setOnClickListener(this);
        writeTab.setOnClickListener(this);
        searchTab.setOnClickListener(this);
        mineTab.setOnClickListener(this);
        // The click listeners and drawerLayout must already be set here: performClick runs
        // onClick2, which calls switchTab(0) and locks the drawer, so the home fragment shows on
        // first launch.
        homeTab.performClick();
        drawerLayout.addDrawerListener(new MainDrawerListener(this));
        // 以下为权限申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime permissions exist only from API 23; the result comes back with code 123.
            ActivityCompat.requestPermissions(this, PERMISSIONS, 123);
        }
        // 设置navagationview的宽度
        DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) navigationView.getLayoutParams();
        // Two thirds of the screen width, computed in ints: 1080 px gives 2160 / 3 = 720, and 1081
        // px gives 2162 / 3 = 720 after truncation.
        layoutParams.width = ScreenUtils2.getScreenWidth(this) * 2 / 3;
    }

    private void fetchUserInfo() {
        String url = ApiUrls.ARTICLE_RED_DOT_URL;
        JSONObject params = new JSONObject();
        HttpEngine.send(url, "GET", params, new MainMessageCountCallback(this));
    }

    @Override
    public void initListeners() {
        // Each request is started in turn without using another's result.
        fetchMessageCount();
        fetchBanners();
        fetchDataVersion();
        fetchNotices();
        refreshStsToken2();

    }

    private void fetchNotices() {
        String url = ApiUrls.ARTICLE_CONFIG_INFOS_URL;
        JSONObject params = new JSONObject();
        HttpEngine.send(url, "GET", params, new MainNearConfigCallback(this));
    }

    private void fetchBanners() {
        String url = ApiUrls.ARTICLE_PAGE_INFO_URL;
        JSONObject params = new JSONObject();
        HttpEngine.send(url, "GET", params, new MainTitleCallback(this));
    }

    private void fetchDataVersion() {
        String url = ApiUrls.AREA_URL;
        JSONObject params = new JSONObject();
        // Sends the stored "dataVersion" preference, or 0 when none is stored.
        params.put("version", PrefUtils.getLong(null, "dataVersion", 0L));
        HttpEngine.send(url, "GET", params, new MainDataVersionCallback(this));
    }

    private void fetchMessageCount() {
        String url = ApiUrls.ARTICLE_START_URL;
        JSONObject params = new JSONObject();
        HttpEngine.send(url, "GET", params, new MainPublicityUrlCallback(this));
    }

    private void refreshStsToken2() {
        StsTokenManager.getInstance().refreshStsToken(null);
    }

    /**
     * 发布按钮的点击处理
     */
    private void onWriteClick() {
        // Order matters here: login first, then the camera and storage permissions, then the
        // choice of screen. The analytics event is logged only when a screen is actually started.
        if (!UserSessionManager.isLoggedIn()) {
            ToastUtil.show2(getString(R.string.login_first));
            LoginHelper.toLogin(activity, "write");
            return;
        }

        // 检查存储和相机权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Both permissions are requested together with code 106; onRequestPermissionsResult
            // calls this method again once both are granted.
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    },
                    106);
        } else { // 权限已获得
            // A "publicity_url_enable" value of 1 picks WriteOprationActivity; 0, the default, or
            // any other value picks OprationTabActivity.
            int ix = PrefUtils.getInt2(null, "publicity_url_enable", 0);
            if (ix == 1) {
                Intent intent = new Intent(this, WriteOprationActivity.class);
                // The extras are all or nothing: if any of the three strings is null or empty,
                // none is attached.
                if (!TextUtils.isEmpty(publicityTitle) && !TextUtils.isEmpty(publicityContent) && !TextUtils.isEmpty(publicityExampleUrl)) {
                    intent.putExtra("title", publicityTitle);
                    intent.putExtra("content", publicityContent);
                    intent.putExtra("exampleUrl", publicityExampleUrl);
                }
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, OprationTabActivity.class);
                startActivity(intent);
            }

            Map<String, String> params = new HashMap<>();
            params.put("origin", "write");
            AnalyticsEvents.trackEvent("tab_click", params);
        }
    }

    /**
     * 侧边栏是否打开
     */
    public boolean isDrawerOpen() {
        // The drawer opens from the END edge, and toggleDrawer uses the same gravity.
        return drawerLayout.isDrawerOpen(Gravity.END);
    }

    /**
     * 关闭或打开侧边栏
     */
    public void toggleDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            drawerLayout.openDrawer(Gravity.END);
        }
    }

    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
        // Only the mine tab is reopened here, because onClick2 left currentIndex at 4 without
        // switching; a search tab that waited on login (3) is not reopened.
        if (currentIndex == 4) {
            int index = 4;
            switchTab(index);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    @Override
    public void onLogout() {
        super.onLogout();
    }

    @Override
    public void onLoginCancel() {
        // Falls back to home only when the mine fragment exists and is attached; otherwise the
        // screen stays where it was.
        if (currentIndex == 4 && mineFragment != null && mineFragment.isAdded()) {
            homeTab.performClick();
        }
    }

    /**
     * 处理接收到的外部数据
     */
    private void processExtraData(Intent intent) {
        LogUtils.log(tag, "processExtraData");
        // A missing source extra yields 0, which matches neither case.
        int source = intent.getIntExtra(EXTRA_SOURCE, 0);
        switch (source) {
            case SOURCE_PAGE_BEAN:
                pageBean = intent.getParcelableExtra(EXTRA_PAGE_BEAN);
                handlePageBean();
                break;
            case SOURCE_FRAGMENT:
                int index = intent.getIntExtra(EXTRA_FRAGMENT_INDEX, 0);
                selectTabByIndex(index);
                break;
        }
        // 点击的广告
        BannerBean advertisement = (BannerBean) intent.getSerializableExtra("clicked_advertisement");
        // Checked for every intent whatever its source, so one intent can both pick a tab and open
        // an advertisement.
        if (advertisement != null) {
            BannerJumper.jump(activity, advertisement);
        }
    }

    /**
     * Called before initViews finds the tabs; initData handles the intent.
     */
    @Override
    protected void handleIntent(Intent intent) {
        LogUtils.log(tag, "getParams");
    }

    private void handleViewIntent() {
        // Reads getIntent(), which onNewIntent replaces first. Only ACTION_VIEW intents with a
        // non-empty article_id query parameter start ArticleDetailsActivity; for example,
        // ?article_id=42 passes the string "42".
        Intent intent = getIntent();
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                String articleId = uri.getQueryParameter("article_id");
                if (!TextUtils.isEmpty(articleId)) {
                    Intent detailIntent = new Intent(this, ArticleDetailsActivity.class);
                    detailIntent.putExtra("article_id", articleId);
                    startActivity(detailIntent);
                }
            }
        }
    }

    /**
     * 处理 PageIndicator 对象（跳页面或跳h5）
     */
    private void handlePageBean() {
        // Null when the intent carried no page_bean parcelable; a type other than "page" or "url"
        // does nothing.
        if (pageBean == null) {
            return;
        }
        if ("page".equals(pageBean.type)) {
            // A null intent from buildIntent is skipped.
            Intent pageIntent = PushHelper.buildIntent(activity, pageBean.page);
            if (pageIntent != null) {
                startActivity(pageIntent);
            }
        } else if ("url".equals(pageBean.type)) {
            String url = pageBean.url;
            if (!TextUtils.isEmpty(url)) {
                // needLogin == 1 without a login defers the link: pendingLoginUrl is set, and
                // onActivityResult opens pageBean.url after a successful login. Any other
                // needLogin value opens the link at once.
                if (pageBean.needLogin == 1) {
                    if (!UserSessionManager.isLoggedIn()) {
                        pendingLoginUrl = true;
                        LoginHelper.toLogin(activity);
                    } else {
                        openWebPage(url);
                    }
                } else {
                    openWebPage(url); // 打开链接
                }
            }
        }
    }

    private void openWebPage(String url) {
        Intent intent = new Intent(activity, BaseWebActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * 切换页面
     */
    private void switchTab(int index) {
        // The selection is cleared first so that exactly one tab ends up selected for indexes 0,
        // 1, 3 and 4.
        clearTabSelection();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The fields are refilled from the FragmentManager by tag before anything is added. After
        // recreation the manager restores the fragments while these fields start null, and
        // skipping the lookup would add a second copy to the same container. These tags must match
        // the ones used by add below.
        if (mainFragment == null) {
            mainFragment = (MainFragment) fragmentManager.findFragmentByTag("home");
        }
        if (communityFragment == null) {
            communityFragment = (NewCommunityFragment) fragmentManager.findFragmentByTag("community");
        }
        if (messageFragment == null) {
            messageFragment = (MessageFragment) fragmentManager.findFragmentByTag("message");
        }
        if (mineFragment == null) {
            mineFragment = (MineFragment) fragmentManager.findFragmentByTag("account");
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Every existing fragment is hidden in this same transaction before the chosen one is
        // added or shown, so only one is visible after the commit.
        hideAllFragments(transaction);
        String origin = "home";
        switch (index) {
            case 0: // 首页
                homeTab.setSelected(true);
                if (mainFragment == null) {
                    mainFragment = new MainFragment();
                    transaction.add(R.id.fr_main, mainFragment, "home");
                } else {
                    transaction.show(mainFragment);
                }
                // commitAllowingStateLoss lets the switch go through even if it runs after
                // onSaveInstanceState, where commit() would throw IllegalStateException.
                transaction.commitAllowingStateLoss(); // 提交事务
                origin = "home";
                break;
            case 1:// Community
                communityTab.setSelected(true);
                if (communityFragment == null) {
                    communityFragment = new NewCommunityFragment();
                    transaction.add(R.id.fr_main, communityFragment, "community");
                } else {
                    transaction.show(communityFragment);
                }
                transaction.commitAllowingStateLoss(); // 提交事务
                origin = "community";
                break;
            case 3:
                searchTab.setSelected(true);
                if (messageFragment == null) {
                    messageFragment = new MessageFragment();
                    transaction.add(R.id.fr_main, messageFragment, "message");
                } else {
                    transaction.show(messageFragment);
                }
                transaction.commitAllowingStateLoss(); // 提交事务
                origin = "search";
                break;
            case 4: //我的
                mineTab.setSelected(true);
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.fr_main, mineFragment, "account");
                } else {
                    transaction.show(mineFragment);
                }
                transaction.commitAllowingStateLoss(); // 提交事务
                origin = "my_account";
                break;
        }

        // Logged on every call; an index outside 0, 1, 3 and 4 commits nothing yet still logs
        // origin "home".
        Map<String, String> params = new HashMap<>();
        params.put("origin", origin);
        AnalyticsEvents.trackEvent("tab_click", params);
    }



    /**
     * 清除所有Tab的选中效果
     */
    private void clearTabSelection() {
        // writeTab is left out because switchTab never selects it.
        communityTab.setSelected(false);
        homeTab.setSelected(false);
        searchTab.setSelected(false);
        mineTab.setSelected(false);
    }



    /**
     * 隐藏所有Tab内容
     * hide已创建的fragment对象
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (mainFragment != null) {
            transaction.hide(mainFragment);
        }
        if (communityFragment != null) {
            transaction.hide(communityFragment);
        }
        if (messageFragment != null) {
            transaction.hide(messageFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

}
