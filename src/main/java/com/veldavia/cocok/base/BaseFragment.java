/*
 * Base fragment that inflates getLayoutId, sets up an optional title TextView's text, colour, size
 * and alignment, and then runs initView(view), initViews, initListeners and initData once the view
 * exists. Loading is lazy. A needLoad flag starts true and is set again by login and logout
 * events; it lets onVisibleToUser, and through it getDataFromServer, run once per setting when the
 * fragment is resumed while marked visible or becomes visible. The fragment registers with
 * EventBus in onCreate and unregisters in onDestroy, routing login, logout and refresh events to
 * hooks. showLoading and dismissLoading treat the host as a BaseActivity and use its dialog.
 */
package com.veldavia.cocok.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldavia.cocok.R;
import com.veldavia.cocok.core.AppEvent;
import com.veldavia.cocok.core.FeatureType;
import com.veldavia.cocok.activity.LoginActivity;
import com.veldavia.cocok.listener.LifecycleCallbacks;
import com.veldavia.cocok.listener.TitleBar;
import com.veldavia.cocok.utils.LogUtils;
import com.veldavia.cocok.utils.UserSessionManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener, TitleBar, LifecycleCallbacks {

    protected String                  tag;

    protected FeatureType             loadState = FeatureType.DEFAULT;

    protected boolean                 loading = false;// 正在加载中
    /**
     * Taken from getActivity() in onCreate and not updated afterwards; null before onCreate.
     */
    public Context activity;// 上下文context


    /**
     * True means the next visible moment should load. It is cleared after each onVisibleToUser and
     * set again by onLoginSuccess and onLogout.
     */
    private boolean                     needLoad = true;// 默认

    public BaseFragment() {
        // Runtime subclass name, so each fragment logs under its own class name.
        tag = this.getClass().getSimpleName();
    }

    public String getLogTag() {
        return tag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d(tag, "onCreate");

        activity = getActivity();
        // Registered in onCreate but unregistered only in onDestroy, so events can arrive while no
        // view exists and the hooks must allow for that.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        LogUtils.d(tag, "onCreateView");

        // getLayoutId must name a real layout: unlike BaseActivity, zero is not skipped here.
        View view = inflater.inflate(getLayoutId(), null);
        LogUtils.d(tag, "onViewCreated");

        TextView btn_title = (TextView) view.findViewById(R.id.btn_page_title);
        TextView tv_page_title = (TextView) view.findViewById(com.zhihu.matisse.R.id.tv_page_title);
        if(tv_page_title != null) {
            tv_page_title.setText(getPageTitle());
            // A colour of zero or a size of zero or less keeps the layout's value.
            // setTextSize(float) takes the size in sp.
            if (getTitleTextColor() != 0) {
                tv_page_title.setTextColor(getTitleTextColor());
            }
            if (getTitleTextSize() > 0) {
                tv_page_title.setTextSize(getTitleTextSize());
            }
            // Replaces the title's layout params with new WRAP_CONTENT params carrying one rule,
            // so rules and margins from the layout are dropped; the title's parent must be a
            // RelativeLayout for them to apply. CENTER and any other value reach the default
            // branch and become CENTER_IN_PARENT.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            int position;
            switch (getTitleAlignment()) {
                case LEFT:
                    position = RelativeLayout.ALIGN_PARENT_LEFT;
                    break;
                case RIGHT:
                    position = RelativeLayout.ALIGN_PARENT_RIGHT;
                    break;
                default:
                    position = RelativeLayout.CENTER_IN_PARENT;
                    break;
            }
            layoutParams.addRule(position);
            tv_page_title.setLayoutParams(layoutParams);
        }
        if (btn_title != null) {
            // No click listener is attached here, so this fragment's onClick does not receive the
            // button unless a subclass wires it.
            btn_title.setVisibility(isTitleBarVisible() ? View.VISIBLE : View.GONE);
        }

        return view;
    }

    public abstract int getLayoutId();

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs once the view exists: initView(view), then initViews, initListeners and initData.
        initView(view);
        initViews();
        initListeners();
        initData();

        // Tracking runs after all four setup hooks have returned.
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void navigateToLogin() {
        // The result returns to this fragment's onActivityResult with request code 106.
        startActivityForResult(new Intent(activity, LoginActivity.class), BaseActivity.CODE_106);
    }

    public void showLoading() {
        // The host must be a BaseActivity. Its myProgressDialog is used, so the fragment and its
        // activity share one dialog.
        if (activity != null) {
            ((BaseActivity) activity).showMyProgressDialog();
        }
    }

    public void initView(View view) {}

    public void initViews() {}

    public void initData() {}

    /** Runs each time onVisibleToUser does: where a tab loads its data. */
    public void getDataFromServer() {}

    /** The title-bar text. */
    @Override
    public String getPageTitle() {
        return null;
    }

    /** Whether the title bar's back button shows. */
    public boolean isShowArrow() {
        return true;
    }

    @Override
    public boolean isTitleBarVisible() {
        return isShowArrow();
    }

    /** The root view; only valid between onCreateView and onDestroyView. */
    public View requireView() {
        // Calls outside the view's lifetime throw IllegalStateException naming this fragment
        // instead of returning null.
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " has no view");
        }
        return view;
    }

    @Subscribe
    public void onEventMainThread(AppEvent event) {
        AppEvent.EventType type = event.type;
        String arg = event.eventName;

        // EXIT_APP and any other type reach default and are ignored, leaving exit to the
        // activities.
        switch (type) {
            case LOGIN_SUCCESS:
                onLoginSuccess();
                break;
            case LOGIN_CANCEL:
                onLoginCancel();
                break;
            case LOGOUT:
                onLogout();
                break;
            case REFRESH_UI:
                onRefreshUi();
                break;
            default:
                break;
        }
    }

    public void initListeners() {}

    /**
     * 主ui线程中，显示不显示都会调用。
     */
    @Override
    public void onLoginSuccess() {
        // Setting needLoad lets the next resume or visible hint load again with the new login
        // state.
        needLoad = true;
        onLoginSucess();
    }

    public void onLoginSucess() {}

    @Override
    public void onLoginCancel() {

    }

    /**
     * 主ui线程中，显示不显示都会调用。
     */
    @Override
    public void onLogout() {
        // Same as login: the next visible moment reloads.
        needLoad = true;
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();

        // Outside a pager getUserVisibleHint stays true, so the first onResume loads. Later
        // resumes skip until a login or logout event sets needLoad again.
        if (getUserVisibleHint() && needLoad) {
            //已经显示到前台, 并且没有加载过
            onVisibleToUser(UserSessionManager.isLoggedIn());
            needLoad = false;
        }

        SensorsDataAutoTrackHelper.trackFragmentResume(BaseFragment.this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.d(tag, "setUserVisibleHint: "+ isVisibleToUser);

        // A pager may set the hint before onCreateView, so the getDataFromServer reached from here
        // must not assume views exist.
        if (isVisibleToUser && needLoad) {
            //已经显示到前台, 并且没有加载过
            onVisibleToUser(UserSessionManager.isLoggedIn());
            needLoad = false;
        }

        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(BaseFragment.this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        SensorsDataAutoTrackHelper.trackOnHiddenChanged(BaseFragment.this, hidden);
    }

    protected void onVisibleToUser(boolean isLoggedIn){
        // The default ignores isLoggedIn; subclasses override this to branch on the login state.
        getDataFromServer();
    }

    public void dismissLoading() {
        // Same host requirement as showLoading; it hides the shared myProgressDialog.
        if (activity != null) {
            ((BaseActivity) activity).dismissMyProgressDialog();
        }
    }

    public void onRefreshUi() {
    }


    @Override
    public TitleAlignment getTitleAlignment() {
        // Fragments centre their title by default, while BaseActivity reports LEFT.
        return TitleAlignment.CENTER;
    }

    @Override
    public int getTitleTextColor() {
        return 0;
    }

    @Override
    public int getTitleTextSize() {
        return 0;
    }



}
