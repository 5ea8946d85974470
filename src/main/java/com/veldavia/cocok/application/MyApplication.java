/*
 * Sets up the process when the Android application is created. onCreate stores the application
 * context in a static field, and the static directory helpers read it. Calling them before
 * onCreate sets it therefore throws NullPointerException. After that, onCreate starts the
 * libraries in a fixed order: session context, refresh defaults, utilities, statistics, VM policy,
 * logger, push, analytics, video HTTP and the private service.
 */
package com.veldavia.cocok.application;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.aliyun.common.httpfinal.QupaiHttpFinal;
import com.aliyun.downloader.DownloaderManager;
import com.aliyun.private_service.PrivateService;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.veldavia.cocok.navigation.AnalyticsTracker;
import com.veldavia.cocok.utils.Md5Utils;
import com.veldavia.cocok.utils.PrefUtils;
import com.veldavia.cocok.utils.UserSessionManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.util.Map;

public class MyApplication extends Application {
    public static final String USER_ID = "userId";
    public static final String SESSION_ID = "sid";

    private static final String TAG = "ApplicationLike";

    private static Map<String, String> paramsMap;
    private MyApplication application;
    private static long startTime = 0;

    private static volatile String sessionToken;
    private static String appVersion;

    /**
     * Null until onCreate runs; getCacheDirectory and getStorageDir dereference it without a
     * check.
     */
    static Context context;
    public static synchronized Context getContext() {
        return context;
    }

    public static File getCacheDirectory() {
        File appCacheDir = null;
        // getExternalCacheDir may still return null even when this check passes, which the null
        // test below covers.
        if (isExternalStorageAvailable()) {
            appCacheDir = context.getExternalCacheDir();
        }

        // Falls back to internal cache, so the result is non-null once context is set.
        if (null == appCacheDir) {
            appCacheDir = context.getCacheDir();
        }
        return appCacheDir;
    }

    /**
     * The cache directory that shared images are written to.
     */
    public static File getDiskCacheDir() {
        return getCacheDirectory();
    }

    /**
     * The app's own directory on external storage, or the internal files directory when there is
     * none.
     */
    public static File getStorageDir() {
        // Same fallback pattern as getCacheDirectory, but for the files directory.
        File dir = isExternalStorageAvailable() ? context.getExternalFilesDir(null) : null;
        return dir != null ? dir : context.getFilesDir();
    }

    public static boolean isExternalStorageAvailable() {
        // True for built-in storage whatever its state, or for removable storage that is mounted;
        // removable and unmounted gives false.
        if (!Environment.isExternalStorageRemovable() || Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }


    private void initPrivateService() {
        // The data file path is built from the external storage root plus a relative path joined
        // with the platform separator.
        PrivateService.initService(this,
                Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "cocok/encryptedApp.dat");

        // The downloader is initialised after the private service in this method.
        DownloaderManager.getInstance().init(this);
    }


    /**
     * Registered globally, so every SmartRefreshLayout built afterwards uses these header and
     * footer creators; onCreate sets them before any screen exists.
     */
    private void initSmartRefresh() {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new MaterialHeaderCreator(this));

        //设置全局的Footer构建器

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new ClassicsFooterCreator(this));
    }

    /**
     * 初始化日志组件
     */
    public void initLogger(){
        //日志初始化
        LogUtils.b(LogUtils.f()
                .e(false)
                .b(false)
                .c("LogPrinter")
                .d(true)
                .c(false)
                .a("")
                .b("")
                .a(true)
                .f(true)
                .a(2)
                .b(2)
                .d(3)
                .e(1)
                .c(3)
                .a(new ArrayListFormatter(this)).toString());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "oncreate");
        application = this;
        // Must be set before UserSessionManager.setContext and before any static helper here reads
        // the field.
        context = getApplicationContext();
        UserSessionManager.setContext(context);

        initSmartRefresh();
        // Runs before initLogger, whose LogUtils belongs to the same utility library.
        Utils.init(application);

        //友盟统计初始化
        UMConfigure.init(application, "YOUR_UMENG_APPKEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");


        //破解android.os.FileUriExposedException异常
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setVmPolicy installs this builder's policy in place of the one the process started
            // with.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }


        // Logger setup follows Utils.init above.
        initLogger();

        //极光推送
        JPushInterface.init(context);
        // 关闭调试日志
        JPushInterface.setDebugMode(false);


        // Analytics is initialised before login2 so the login call has a started tracker.
        AnalyticsTracker.getInstance().init(application);
        if(UserSessionManager.isLoggedIn()) {
            String phoneNumber = PrefUtils.getString2(UserSessionManager.getUserId(), "phone", (String) null);

            // The id is the MD5 of userId, an underscore, then the phone. A missing phone is
            // concatenated as the text null, so user 42 with no phone hashes "42_null".
            String neureliUserId = Md5Utils.md5(UserSessionManager.getUserId()+"_"+phoneNumber);
            AnalyticsTracker.getInstance().login2(neureliUserId);
        }

        //云视频SDK 初始化
        QupaiHttpFinal.getInstance().initOkHttpFinal();
        // Runs last, after Qupai's HTTP client is set up.
        initPrivateService();
    }


}
