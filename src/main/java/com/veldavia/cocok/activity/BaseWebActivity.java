/*
 * Hosts a WebView page whose URL and title come from the launching Intent. handleIntent reads the
 * extras, initViews configures the WebView and its helper clients, and initEvents loads url,
 * optionally with common parameters appended. Page script can call into native code through
 * JsBridge, exposed as toActivity, which posts a WriteEssayTask to the UI thread for page-type
 * links. Back first walks the WebView history, and leaving the page reports web_back_click when
 * origin and webContentId are both present. releaseWebView tears the WebView down from
 * onDetachedFromWindow.
 */
package com.veldavia.cocok.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.veldavia.cocok.R;
import com.veldavia.cocok.application.GlideHelper;
import com.veldavia.cocok.base.BaseActivity;
import com.veldavia.cocok.bean.NativeJsLinkBean;
import com.veldavia.cocok.core.AnalyticsEvents;
import com.veldavia.cocok.utils.CommonParams;
import com.veldavia.cocok.utils.LogUtils;
import com.veldavia.cocok.utils.UserSessionManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.HashMap;
import java.util.Map;

public class BaseWebActivity extends BaseActivity {

    /**
     * These are the Intent extra names read by handleIntent, so launchers must use exactly these
     * keys.
     */
    public static final String URL_KEY = "url";
    public static final String TITLE_KEY = "title";
    public static final String NEED_RESULT_KEY = "need_result";
    public static final String NEED_APP_INFO_KEY = "need_app_info";
    public static final String WEB_RESULT_PARAM = "web_result_param";

    private static final String TAG = "BaseWebActivity";

    TextView titleView;
    ImageView closeButton;
    TextView subtitleView;
    protected WebView webView;

    protected String url;
    protected String title;
    private boolean needAppInfo = false;

    private View progressLayout;
    private AppCompatImageView progressImage;

    /**
     * origin and webContentId start empty, and handleIntent may set them to null when the extras
     * are absent. TextUtils.isEmpty treats null and empty alike.
     */
    String origin = "";

    private String webContentId = "";

    private void trackBackClick() {
        // The event is sent only when both values are present, so pages opened without them report
        // nothing.
        if (!TextUtils.isEmpty(origin) && !TextUtils.isEmpty(webContentId)) {
            Map<String, String> params = new HashMap<>();
            params.put("origin", origin);
            params.put("webContentId", webContentId);
            AnalyticsEvents.trackEvent("web_back_click", params);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initEvents() {

        // needAppInfo comes from the NEED_APP_INFO_KEY extra. When it is false, the URL is loaded
        // exactly as received.
        if(needAppInfo) {
            url = CommonParams.appendCommonParams(url,true);
        }
        LogUtils.d(TAG,"mUrl:" + url);

        webView.loadUrl(url);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {
        // While the WebView has history, back goes to the previous page and the activity stays
        // open. The analytics event fires only when back actually leaves.
        if(webView.canGoBack()) {
            LogUtils.d(tag, webView.getUrl());
            webView.goBack();
        } else {
            trackBackClick();
            super.onBackPressed();
        }

    }

    @Override
    public void onClick2(View v) {
        // The close button finishes at once, ignoring WebView history, and reports the same event
        // as a back press that leaves the page.
        if (v.getId() == R.id.web_close_iv) {
            trackBackClick();
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        // The WebView is released before the superclass call. releaseWebView itself guards against
        // a null webView.
        releaseWebView();
        super.onDetachedFromWindow();
    }

    @Override
    public void initViews() {
        setTitle("WebView");
        webView = (WebView) findViewById(R.id.webView);
        titleView = (TextView) findViewById(com.zhihu.matisse.R.id.tv_page_title);
        progressLayout = findViewById(R.id.progress_layout);
        progressImage = (AppCompatImageView) findViewById(R.id.progress_iv);
        closeButton = (ImageView) findViewById(R.id.web_close_iv);
        closeButton.setOnClickListener(this);
        subtitleView = (TextView) findViewById(R.id.tv_sub_title);

        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the bridge added below to be callable. LOAD_NO_CACHE makes
        // every load go to the network.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        //https
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setDomStorageEnabled(true);
        // Pages reach JsBridge as window.toActivity. releaseWebView removes the same name, so the
        // two strings must match.
        webView.addJavascriptInterface(new JsBridge(this), "toActivity");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        webView.setDownloadListener(new WebDownloadListener(this));

        // Page navigation, console/chrome events and downloads are handled by helper classes that
        // each receive this activity.
        WebPageClient webPageClient = new WebPageClient(this);
        webView.setWebViewClient(webPageClient);

        WebConsoleChromeClient chromeClient = new WebConsoleChromeClient(this);
        webView.setWebChromeClient(chromeClient);

        SensorsDataAPI.sharedInstance().showUpWebView(webView,true,true);
    }


    public void releaseWebView() {
        if (webView != null) {
            ViewParent parent = webView.getParent();
            // The WebView is detached from its parent before destroy. Then loading is stopped, the
            // bridge removed and JavaScript turned off, so page script can no longer reach native
            // code during teardown.
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.stopLoading();
            webView.removeJavascriptInterface("toActivity");
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();

            // Any Throwable from destroy is swallowed, so an error there does not propagate out of
            // onDetachedFromWindow.
            try {
                webView.destroy();
            } catch (Throwable ex) {

            }
        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        url = intent.getStringExtra(URL_KEY);
        title = intent.getStringExtra(TITLE_KEY);
        // A missing or empty title falls back to "Detail Pages". ChromeClient also uses this title
        // when the page title looks like a URL.
        if(TextUtils.isEmpty(title)) {
            title = "Detail Pages";
        }
        boolean needResult = intent.getBooleanExtra(NEED_RESULT_KEY, false);
        needAppInfo = intent.getBooleanExtra(NEED_APP_INFO_KEY,false);
        // With need_result set, RESULT_OK is recorded up front, so the caller receives it however
        // the page is closed.
        if (needResult) {
            setResult(Activity.RESULT_OK);
        }

        origin = intent.getStringExtra("origin");
        webContentId = intent.getStringExtra("webContentId");
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    class JsBridge {
        Context context;
        final BaseWebActivity activity = BaseWebActivity.this;

        public JsBridge(Context context) {
            this.context = context;
        }

        /**
         * JavaScript interface methods run on a WebView background thread, hence the runOnUiThread
         * hop. The JSON is parsed with fastjson. Only a type of "page" (any case) with a non-null
         * page object leads to any action; other input is logged and ignored.
         */
        @JavascriptInterface
        public void h5_app_link(String json) {
            LogUtils.d(TAG, "----h5_app_link:" + json);
            if (!TextUtils.isEmpty(json)) {
                NativeJsLinkBean linkBean = JSON.parseObject(json, NativeJsLinkBean.class);
                String type = linkBean.getType();

                if (!TextUtils.isEmpty(type) && type.equalsIgnoreCase("page")) {
                    final NativeJsLinkBean.PageBean pageBean = linkBean.getPage();

                    if (pageBean != null) {
                        runOnUiThread(new WriteEssayTask(this,pageBean));
                    }
                }
            }
        }
    }

    /**
     * Shows a progress animation while a page loads and chooses the toolbar title from the page
     * title.
     */
    class ChromeClient extends WebChromeClient {
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Geolocation is granted to every origin that asks, and the third argument false means
            // the grant is not retained.
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The first progress update while the layout is GONE shows it and starts the
            // progress_load image. Later updates skip this because the layout is already visible.
            if (progressLayout.getVisibility() == View.GONE) {
                progressLayout.setVisibility(View.VISIBLE);

                GlideHelper.getRequestManager(UserSessionManager.getContext())
                        .a(R.drawable.progress_load)
                        .a(new com.bumptech.glide.f.g_2())
                        .b(true)
                        .a(progressImage);
            }


            // At 100 the layout is hidden again, so the GONE check above shows it once more on the
            // next load.
            if (newProgress == 100) {
                progressLayout.setVisibility(View.GONE);
                GlideHelper.getRequestManager(UserSessionManager.getContext()).a(progressImage);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A page title containing "http" or "?" is treated as a URL and replaced by the Intent
            // title. For example, "a.com/x?b=1" shows the Intent title, while "News" is shown as
            // is.
            if(! TextUtils.isEmpty(title)) {
                if(!title.contains("http") && !title.contains("?")) {
                    titleView.setText(title);
                } else {
                    titleView.setText(BaseWebActivity.this.title);
                }
            } else {
                titleView.setText(BaseWebActivity.this.title);
            }

        }
    }
}
