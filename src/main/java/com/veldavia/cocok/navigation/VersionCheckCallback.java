/*
 * Interprets the latest-version response for AppUpdater.checkVersion and decides whether to show
 * the upgrade dialog or let the caller continue through UpdateCallback.
 */
package com.veldavia.cocok.navigation;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.veldavia.cocok.bean.AppVersionBean;
import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.core.PushHelper;
import com.veldavia.cocok.navigation.AppUpdater.UpdateCallback;
import com.veldavia.cocok.net.callback.JsonCallback2;
import com.veldavia.cocok.utils.PrefUtils;
import com.veldavia.cocok.utils.UserSessionManager;

import java.io.IOException;

import okhttp3.Call;

class VersionCheckCallback extends JsonCallback2<AppVersionBean> {

    final AppUpdater updater;

    final Activity activity;

    final UpdateCallback callback;

    VersionCheckCallback(AppUpdater updater, Context context, boolean showLoading, Activity activity, UpdateCallback callback) {
        super(context, showLoading);
        this.updater = updater;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void handleData(@NonNull AppVersionBean data) {
        // No dialog when no upgrade is flagged or the activity is missing or finishing. Forced
        // updates always show one; optional ones show only when the last close is older than
        // PushHelper.ONE_DAY_MILLIS.
        if (data.upgrade_flag == 1 && activity != null && !activity.isFinishing()) {
            if (data.force == 1) {
                updater.showUpdateDialog(activity, data, callback);
            } else {
                // With no stored time the default is 0, so the difference equals the current time
                // and the dialog shows.
                long lastTime = PrefUtils.getLong(UserSessionManager.getUserId(), "lastRemainedTime", 0L);
                if (System.currentTimeMillis() - lastTime > PushHelper.ONE_DAY_MILLIS) {
                    updater.showUpdateDialog(activity, data, callback);
                } else {
                    if (callback != null) {
                        callback.next();
                    }
                }
            }
        } else {
            if (callback != null) {
                callback.next();
            }
        }
    }

    /**
     * Server errors and network failures both report onError rather than next, which leaves the
     * caller to decide how to proceed.
     */
    @Override
    public void onError(BaseResponseBean response) {
        super.onError(response);
        if (callback != null) {
            callback.onError();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        super.onFailure(call, e);
        if (callback != null) {
            callback.onError();
        }
    }
}
