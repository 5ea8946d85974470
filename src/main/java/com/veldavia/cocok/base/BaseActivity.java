/*
 * Base class for the app's screens. onCreate locks portrait, inflates getLayoutId, tints the
 * status bar with getTitleBarColor and registers with EventBus. It then runs the hooks in a fixed
 * order: handleIntent (which calls getParams), title-bar setup, initViews (which calls initView),
 * initData, initListeners, initEvents, bindData2View and getDataFromServer. App-wide AppEvents
 * arrive through EventBus and are routed to finish or to the login, logout and refresh hooks; the
 * registration is paired with unregister in onDestroy. Two progress dialogs are created lazily,
 * and hosted fragments also reach one of them; onDestroy dismisses both if they are showing.
 */
package com.veldavia.cocok.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.veldavia.cocok.R;
import com.veldavia.cocok.core.AppEvent;
import com.veldavia.cocok.dialog.MDProgressDialog;
import com.veldavia.cocok.dialog.MyProgressDialog;
import com.veldavia.cocok.listener.LifecycleCallbacks;
import com.veldavia.cocok.listener.TitleBar;
import com.veldavia.cocok.utils.LogUtils;
import com.veldavia.cocok.utils.ScreenUtils2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Subclasses must implement getLayoutId, initData and onClick2; the other hooks declared here have
 * empty or default bodies and are overridden only as needed.
 */
public abstract class BaseActivity extends AppCompatActivity implements
        View.OnClickListener, TitleBar, LifecycleCallbacks {

    /**
     * Holds this activity as a Context, assigned in onCreate; it is null before onCreate runs.
     */
    public Context                 activity;
    /**
     * Used as the log tag in onEventMainThread and returned by getTag.
     */
    protected String               tag;
    /**
     * Null until the first showProgressDialog call, then kept and reused.
     */
    public ProgressDialog          progressDialog;

    /**
     * CODE_106 is the request code BaseFragment.navigateToLogin uses when it starts LoginActivity.
     */
    public static final int CODE_101 = 101;
    public static final int CODE_102 = 102;
    public static final int CODE_103 = 103;
    public static final int CODE_104 = 104;
    public static final int CODE_105 = 105;
    public static final int CODE_106 = 106;
    public static final int CODE_107 = 107;
    public static final int CODE_108 = 108;

    public static final int CODE_110 = 110;

    public static final int CODE_111 = 111;
    public static final int CODE_112 = 112;

    /**
     * Null until the first showMyProgressDialog call. BaseFragment.showLoading and dismissLoading
     * also drive this dialog by casting their host activity, so a fragment and its activity share
     * one instance.
     */
    public MyProgressDialog        myProgressDialog;

    public BaseActivity() {
        // getClass() gives the runtime subclass, so a subclass named FooActivity logs under
        // "FooActivity".
        tag = this.getClass().getSimpleName();
    }

    /**
     * By default hands the intent to getParams.
     */
    protected void handleIntent(Intent intent) {
        // Called once from onCreate with getIntent(), before any view or data hook, so values read
        // here are ready for initViews and initData. An override that does not call super skips
        // getParams.
        getParams(intent);
    }

    public void getParams(Intent intent) {}

    public void initListeners() {}

    /**
     * Runs after the title bar and views are set up, and before listeners, events, bindData2View
     * and getDataFromServer.
     */
    public abstract void initData();

    protected void initEvents() {}

    /**
     * A value of zero or less skips setContentView; on Lollipop and later the status-bar step then
     * finds no content child and leaves the bar colour alone.
     */
    public abstract int getLayoutId();

    /**
     * By default runs initView.
     */
    public void initViews() {
        // Runs after initTitleBar, so the title text is already set when initView looks up views.
        initView();
    }

    public void initView() {}

    /** Runs after initData, before getDataFromServer. */
    public void bindData2View() {}

    /** Runs last in onCreate: where a screen starts loading its data. */
    public void getDataFromServer() {}

    /** The title-bar text; null leaves the layout's. */
    @Override
    public String getPageTitle() {
        return null;
    }

    /** Whether the back button of the title bar shows. */
    public boolean isShowArrow() {
        return true;
    }

    @Override
    public int getTitleTextColor() {
        // initTitleBar here reads neither the colour nor the size nor the alignment, so these
        // overrides affect an activity only if a subclass applies them.
        return 0;
    }

    @Override
    public int getTitleTextSize() {
        return 0;
    }

    @Override
    public TitleAlignment getTitleAlignment() {
        return TitleAlignment.LEFT;
    }

    @Override
    public Resources getResources() {//禁止app字体大小跟随系统字体大小调节
        Resources resources = super.getResources();
        // After setToDefaults the fresh Configuration has fontScale 1.0. Pushing it into the
        // shared Resources on every call keeps sp sizes unscaled; this includes the
        // getTitleBarColor lookup in onCreate.
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    private void initTitleBar() {
        Button btn_title = (Button) findViewById(R.id.btn_page_title);
        TextView tv_page_title = (TextView) findViewById(com.zhihu.matisse.R.id.tv_page_title);
        // Both title views are optional, so a layout without them is left alone. TextView.setText
        // treats a null getPageTitle as empty text, so the default null clears the title view.
        if(tv_page_title != null) {
            tv_page_title.setText(getPageTitle());
            BaseActivity.this.setTitle(getPageTitle());
        }
        if (btn_title != null) {
            // Visibility comes from isTitleBarVisible, which defaults to isShowArrow. With this
            // activity as the listener, a tap reaches onClick, which maps this id to
            // onBackPressed.
            btn_title.setVisibility(isTitleBarVisible() ? View.VISIBLE : View.GONE);
            btn_title.setOnClickListener(this);
        }
    }

    @Override
    public void onLoginSuccess() {
        // Forwards to onLoginSucess, the hook subclasses override; an override of onLoginSuccess
        // that does not call super bypasses it.
        onLoginSucess();
    }

    public void onLoginSucess() {}

    @Override
    public void onLoginCancel() {
        // Reached from a LOGIN_CANCEL event, so each subscribed instance that keeps this default
        // closes itself.
        finish();
    }

    @Override
    public void onLogout() {}

    public void onRefreshUi() {}


    @Override
    public boolean isTitleBarVisible() {
        // Only the back button's visibility in initTitleBar reads this.
        return isShowArrow();
    }

    public int getTitleBarColor() {// 默认的
        // Called in onCreate after setContentView but before handleIntent and initData, so an
        // override cannot rely on fields those hooks set.
        return getResources().getColor(R.color.color_bg_title_bar_333327);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.btn_page_title) {
            BaseActivity.this.onBackPressed();
        } else {
            onClick2(v);
        }

        // Runs after either branch, so the click is tracked even when onBackPressed finishes the
        // activity.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public abstract void onClick2(View v);

    /**
     * 显示提示弹窗 - 直接弹出
     */
    public void showMyProgressDialog() {
        // The first call creates the dialog and shows it at once. Later calls reuse the same
        // instance and show it only if it is hidden and the activity is not finishing, so repeated
        // calls while it is visible do nothing.
        if(myProgressDialog == null) {
            myProgressDialog = new MyProgressDialog(this);
            myProgressDialog.show();
        }else if (!myProgressDialog.isShowing() && !this.isFinishing()) {
            myProgressDialog.show();
        }
    }

    public void dismissMyProgressDialog() {
        // Keeps the instance so the next show reuses it. Does nothing if the dialog was never
        // created or is already hidden.
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
    }

    public void showProgressDialog() {
        // Same create-once, reshow-if-hidden pattern as showMyProgressDialog, but for the separate
        // progressDialog field.
        if (progressDialog == null) {
            progressDialog = new MDProgressDialog(this)
                    .setCancelable2(false)
                    .setCanceledOnTouchOutside2(false);
            progressDialog.show();
        } else if (!progressDialog.isShowing() && !this.isFinishing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();// 关闭ProgressDialog
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public String getTag() {
        return tag;
    }



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        activity = this;
        int layoutId = getLayoutId();
        // A layoutId of zero or less leaves the window without content.
        if (layoutId > 0) {
            setContentView(layoutId);
        }
        // 设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            // On Lollipop and later the window colours the bar itself. The layout's root gets
            // fitsSystemWindows so it is padded below the bar, translucency is cleared, and the
            // bar background is drawn in getTitleBarColor.
            ViewGroup mContentView = (ViewGroup) findViewById(Window.ID_ANDROID_CONTENT);

            View mChildView = mContentView.getChildAt(0);
            if (mChildView != null) {
                mChildView.setFitsSystemWindows(true);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);// 5.0或更高的状态栏颜色
                //添加布局内容紧贴状态栏的效果
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);//需要设置这个才能设置状态栏颜色
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);////需要设置这个才能设置状态栏颜色
                window.setStatusBarColor(getTitleBarColor());// 设置状态栏的颜色，和你的app主题或者标题栏颜色设置一致就ok了
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat the bar can only be translucent. A plain View of status-bar height,
            // coloured with getTitleBarColor, is inserted at index 0 of the decor's first child so
            // it sits behind the bar.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup mContentView = (ViewGroup) getWindow().getDecorView();
            ViewGroup mChildView = (ViewGroup) mContentView.getChildAt(0);// 这里是非5.0及以上的兼容代码
            View statusBarView = new View(this);
            statusBarView.setBackgroundColor(getTitleBarColor());
            mChildView.addView(statusBarView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils2.getStatusBarHeight(this)));
        }

        // Paired with unregister in onDestroy. EventBus throws if an instance that is already
        // registered registers again, so subclasses must not register themselves.
        EventBus.getDefault().register(this);

        // handleIntent runs before the title bar, views and data hooks so that all of them can use
        // the intent's values.
        handleIntent(getIntent());

        initTitleBar();
        initViews();

        // Listeners attach only after initData, and bindData2View then getDataFromServer run last,
        // so loading starts once views, data and listeners exist.
        initData();
        initListeners();
        initEvents();
        bindData2View();
        getDataFromServer();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops events from reaching a dying activity. Dismissing dialogs that
        // are still showing keeps them from outliving the window.
        EventBus.getDefault().unregister(this);

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(AppEvent event) {
        // The @Subscribe sets no thread mode, so EventBus's default applies and this runs on
        // whichever thread posts the event.
        AppEvent.EventType type = event.type;
        String arg = event.eventName;

        LogUtils.d(tag, "current:" + BaseActivity.this.getClass().getName() + ",arg:" + arg);

        // Types not matched below are ignored. EXIT_APP finishes each subscribed instance that
        // keeps this method, which is how the whole activity stack closes.
        if (type == AppEvent.EventType.EXIT_APP) {// 退出应用
            LogUtils.d(tag, "exit app");
            finish();
        } else if (type == AppEvent.EventType.LOGOUT) {
            onLogout();
        } else if (type == AppEvent.EventType.LOGIN_SUCCESS) {
            onLoginSuccess();
        } else if (type == AppEvent.EventType.LOGIN_CANCEL) {
            onLoginCancel();
        } else if (type == AppEvent.EventType.REFRESH_UI) {
            onRefreshUi();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // MobclickAgent.onResume and onPause are paired for each activity; removing one leaves the
        // analytics session unbalanced.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);

    }

}
