/*
 * Holds push-related constants and three helpers: registering an alias with the push SDK, marking
 * readiness, and turning a page name into an Intent. setAlias joins the caller's uuid and the
 * device registration id and passes both to AliasRegistrationCallback for logging. buildIntent
 * maps page names to activities, and some pages need a logged-in user.
 */
package com.veldavia.cocok.core;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.veldavia.cocok.activity.MainActivity;
import com.veldavia.cocok.activity.OprationTabActivity;
import com.veldavia.cocok.activity.WriteOprationActivity;
import com.veldavia.cocok.application.MyApplication;
import com.veldavia.cocok.navigation.LoginNavigator;
import com.veldavia.cocok.utils.UserSessionManager;

public final class PushHelper {

    /**
     * 配置开关
     */
    public static final boolean DEBUG_ENABLED = false;

    public static final String APP_TAG = "cocok";

    public static final String APP_TAG_IN = "cocokin";

    public static final String SCHEME = "cocok";

    /**
     * Shared mutable flags with no synchronization; markReady sets both to true, and no method
     * here sets them back to false.
     */
    public static Boolean ready = false;

    public static Boolean registered = false;

    public static final String PAGE_WRITE_ARTICLE = "writeArticle";

    public static final String PAGE_EDIT_VIDEO = "editVideo";

    public static final String PAGE_LOGIN = "login";

    public static final String PAGE_HOME = "home";

    public static final String PAGE_COMMUNITY = "community";

    public static final String PAGE_SEARCH = "search";

    public static final String PAGE_MESSAGE = "message";

    public static final String PAGE_MY_ACCOUNT = "myaccount";

    public static final String PAGE_WRITE_GUIDE = "write_guide";

    public static final String VALUE_ONE = "1";
    public static final String VALUE_TWO = "2";

    /**
     * 24 h × 60 min × 60 s × 1000 ms = 86,400,000 ms.
     */
    public static final Long ONE_DAY_MILLIS = 86400000L;


    /**
     * 设置推送服务别名
     */
    public static void setAlias(String uuid) {
        Context context = MyApplication.getContext();
        String regId = JPushInterface.getRegistrationID(context);
        // For uuid "u1" and registration id "r9" the alias is "u1_r9"; the callback receives both
        // parts so it can log the same pair.
        JPushInterface.setAlias(context, uuid + "_" + regId, new AliasRegistrationCallback(uuid, regId));
    }

    public static void markReady() {
        ready = registered = true;
    }

    public static String getRegistrationId() {
        return JPushInterface.getRegistrationID(MyApplication.getContext());
    }

    public static Intent buildIntent(Context context, String target) {
        Intent intent = new Intent();
        // A switch on a null String throws NullPointerException, so target must be non-null;
        // unknown page names reach default and return null.
        switch (target) {
            case PAGE_HOME:
                // MainActivity receives source 2 and a tab index: home 0, community 1, message 3,
                // my account 4; no page here uses index 2.
                intent.putExtra("source", 2);
                intent.putExtra("fragment_index", 0);
                intent.setClass(context, MainActivity.class);
                break;
            case PAGE_COMMUNITY:
                intent.putExtra("source", 2);
                intent.putExtra("fragment_index", 1);
                intent.setClass(context, MainActivity.class);
                break;
            case PAGE_MESSAGE:
                intent.putExtra("source", 2);
                intent.putExtra("fragment_index", 3);
                intent.setClass(context, MainActivity.class);
                break;
            case PAGE_MY_ACCOUNT:
                intent.putExtra("source", 2);
                intent.putExtra("fragment_index", 4);
                intent.setClass(context, MainActivity.class);
                break;
            case PAGE_LOGIN:
                // Login starts its own navigation and returns null, so the caller has nothing to
                // start.
                LoginNavigator.goToLogin(context, 1);
                intent = null;
                break;
            case PAGE_EDIT_VIDEO:
                // With no session the user is logged out and null is returned, so no editor opens;
                // writeArticle and write_guide use the same guard.
                if (!UserSessionManager.isLoggedIn()) {
                    UserSessionManager.logout();
                    return null;
                }
                intent.setClass(context, OprationTabActivity.class);
                // Edit video and write article both open OprationTabActivity and differ only by
                // currentTab, 0 or 1.
                intent.putExtra("currentTab", 0);
                break;
            case PAGE_WRITE_ARTICLE:
                if (!UserSessionManager.isLoggedIn()) {
                    UserSessionManager.logout();
                    return null;
                }
                intent.setClass(context, OprationTabActivity.class);
                intent.putExtra("currentTab", 1);
                break;
            case PAGE_WRITE_GUIDE:
                if (!UserSessionManager.isLoggedIn()) {
                    UserSessionManager.logout();
                    return null;
                }
                intent.setClass(context, WriteOprationActivity.class);
                intent.putExtra("extra", true);
                break;
            default:
                intent = null;
                break;
        }
        return intent;
    }
}
