/*
 * Configures the SensorsDataAPI analytics SDK and forwards calls to it through one shared tracker.
 * init must run first. It creates the SDK with the server URL, chooses debug mode from the app's
 * debuggable flag, registers common super properties, logs in a known user, records the push
 * registration id and switches on auto-tracking. The other methods pass events, login ids and
 * profile data straight to the SDK's shared instance, so they depend on init having created it.
 */
package com.veldavia.cocok.navigation;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.veldavia.cocok.core.PushHelper;
import com.veldavia.cocok.utils.CommonParams;
import com.veldavia.cocok.utils.Md5Utils;
import com.veldavia.cocok.utils.PrefUtils;
import com.veldavia.cocok.utils.UserSessionManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AnalyticsTracker {

    private boolean debugEnabled = false;

    private static volatile AnalyticsTracker instance = null;

    private static final String fallbackUrl = "https://analytics.example/sa?project=default";

    private static final String serverUrl = "https://analytics.example/sa?project=default";

    private AnalyticsTracker() {
    }

    /**
     * Double-checked locking: the volatile field is read once into a local, and the lock is taken
     * only while no instance exists, so later calls skip synchronization.
     */
    public static AnalyticsTracker getInstance() {
        AnalyticsTracker tracker = instance;
        if (tracker == null) {
            synchronized (AnalyticsTracker.class) {
                if (instance == null) {
                    instance = new AnalyticsTracker();
                }
                return instance;
            }
        }
        return tracker;
    }

    /**
     * Resolves the label resource id from the app's own PackageInfo through the context's
     * resources; returns null when the package lookup fails.
     */
    private String getAppLabel(Context ctx) {
        try {
            PackageManager packageManager = ctx.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return ctx.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * True only when FLAG_DEBUGGABLE is set; any exception while reading the flags is printed and
     * yields false.
     */
    private boolean isDebuggable(Context ctx) {
        boolean debuggable = false;
        try {
            ApplicationInfo appinfo = ctx.getApplicationInfo();
            debuggable = (0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return debuggable;
    }

    /**
     * Every step shares one try block, so an exception at any step skips all later ones, such as
     * auto-tracking, and is only printed.
     */
    public void init(Context context) {
        try {
            this.debugEnabled = isDebuggable(context);
            SensorsDataAPI.sharedInstance(context, serverUrl, this.debugEnabled ? SensorsDataAPI.DebugMode.DEBUG_AND_TRACK : SensorsDataAPI.DebugMode.DEBUG_OFF);

            JSONObject superProperty = CommonParams.buildJsonParams();
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperty);
            if(UserSessionManager.isLoggedIn()) {
                String phone = PrefUtils.getString2(UserSessionManager.getUserId(), "phone", null);
                // The login id is the MD5 of user id, underscore and stored phone: user 42 with
                // phone 555 hashes "42_555", and with no stored phone it hashes "42_null".
                String loginId = Md5Utils.md5(UserSessionManager.getUserId() + "_" + phone);
                SensorsDataAPI.sharedInstance().login(loginId);
            }

            SensorsDataAPI.sharedInstance().profilePushId("jgId", PushHelper.getRegistrationId());

            List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_CLICK);

            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);
            // Logging is turned off here, so enableDebugLog only takes effect when called after
            // init.
            SensorsDataAPI.sharedInstance().enableLog(false);
            SensorsDataAPI.sharedInstance().enableHeatMap();

            //开启 Fragment 页面浏览事件采集
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void enableDebugLog() {
        SensorsDataAPI.sharedInstance().enableLog(true);
    }

    /**
     * Properties come first and the event name second, the reverse of the SDK's track call.
     */
    public void trackEvent(JSONObject json, String eventName) {
        SensorsDataAPI.sharedInstance().track(eventName, json);
    }

    public void login2(String uid) {
        SensorsDataAPI.sharedInstance().login(uid);
    }

    public void setProfile(JSONObject profile) {
        SensorsDataAPI.sharedInstance().profileSet(profile);
    }
}
