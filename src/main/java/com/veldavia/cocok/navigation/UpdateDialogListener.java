/*
 * Handles the two buttons of the upgrade dialog, first dismissing it through the owning
 * AppUpdater. For a forced update neither button calls the callback, so the caller's flow stops
 * there; for an optional one both buttons let it continue.
 */
package com.veldavia.cocok.navigation;

import com.veldavia.cocok.core.PushHelper;
import com.veldavia.cocok.dialog.CommonDialog;
import com.veldavia.cocok.navigation.AppUpdater.UpdateCallback;
import com.veldavia.cocok.utils.PrefUtils;
import com.veldavia.cocok.utils.ToastUtil;
import com.veldavia.cocok.utils.UserSessionManager;

class UpdateDialogListener implements CommonDialog.CommonDialogListener {

    final AppUpdater owner;

    final String version;

    final String downloadUrl;

    final boolean forced;

    final UpdateCallback callback;

    UpdateDialogListener(AppUpdater owner, String version, String downloadUrl, boolean forced, UpdateCallback callback) {
        this.owner = owner;
        this.version = version;
        this.downloadUrl = downloadUrl;
        this.forced = forced;
        this.callback = callback;
    }

    @Override
    public void onClose() {
        owner.dialog.dismiss();
        if (forced) {
            ToastUtil.show2("Please update the app and continue to use it!");
            // Shows a toast and starts ForcedUpdateTask on a new thread instead of continuing.
            new Thread(new ForcedUpdateTask(this)).start();
        } else {
            // Stores the close time that VersionCheckCallback compares against
            // PushHelper.ONE_DAY_MILLIS, which holds back optional prompts until that window
            // passes. The stamp is refreshed only once the window has elapsed.
            if (System.currentTimeMillis() - PrefUtils.getLong(UserSessionManager.getUserId(), "lastRemainedTime", 0L) > PushHelper.ONE_DAY_MILLIS) {
                PrefUtils.setLong(UserSessionManager.getUserId(), "lastRemainedTime", System.currentTimeMillis());
            }
            if (callback != null) {
                callback.next();
            }
        }
    }

    @Override
    public void onConfirm() {
        owner.dialog.dismiss();
        owner.update(version, downloadUrl);
        if (forced) {
            ToastUtil.show2("Downloading new version, please wait");
        } else {
            if (callback != null)
                callback.next();
        }
    }
}
