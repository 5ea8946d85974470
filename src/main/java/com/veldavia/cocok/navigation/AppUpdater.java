/*
 * Checks the server for a newer app version, shows an upgrade dialog and fetches the new package.
 * checkVersion sends the request, and VersionCheckCallback decides whether to call
 * showUpdateDialog. That dialog's UpdateDialogListener calls update when the user confirms. The
 * dialog is kept in a field so the listener can dismiss it. update opens an already downloaded
 * package, queues a DownloadManager download, or falls back to the browser.
 */
package com.veldavia.cocok.navigation;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.veldavia.cocok.R;
import com.veldavia.cocok.bean.AppVersionBean;
import com.veldavia.cocok.dialog.CommonDialog;
import com.veldavia.cocok.net.HttpEngine;
import com.veldavia.cocok.net.ServerConfig.ApiUrls;
import com.veldavia.cocok.utils.PrefUtils;
import com.veldavia.cocok.utils.ToastUtil;
import com.veldavia.cocok.utils.UserSessionManager;

import java.io.File;

public class AppUpdater {

    private static final String TAG = "VersionManager";

    /**
     * Lets the caller resume its own flow: next runs when no dialog is needed or the user has
     * chosen, onError when the version request fails.
     */
    public interface UpdateCallback {
        void next();

        void onError();
    }

    /**
     * Does nothing for an empty URL. The file name comes from the version, so "2.1.0" gives
     * cocok_2.1.0.apk in the public Downloads folder. A file already there for that version is
     * handed to the installer instead of being downloaded again.
     */
    public void update(String latestVersion, String downloadUrl) {
        if (TextUtils.isEmpty(downloadUrl)) return;

        // 如果手机无外部存储，使用浏览器下载
        if (!UserSessionManager.isExternalStorageAvailable()) {
            openInBrowser(downloadUrl);
            return;
        }

        File pkgFile = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), "cocok_" + latestVersion + ".apk");

        if (pkgFile.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setDataAndType(Uri.parse("file://" + pkgFile.toString()),
                    "application/vnd.android.package-archive");
            UserSessionManager.getContext().startActivity(intent);
        } else {
            DownloadManager downloadManager = (DownloadManager)
                    UserSessionManager.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
            try {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "cocok_" + latestVersion + ".apk");
                request.setTitle("COCOK!");
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                long downloadId = downloadManager.enqueue(request);
                // Records the queued download id and its version in preferences, passing null
                // where other calls pass the user id.
                PrefUtils.setLong(null, "downloadId", downloadId);
                PrefUtils.setString(null, "maxVersion", latestVersion);
            } catch (Exception e) {
                e.printStackTrace();
                openInBrowser(downloadUrl);
            }
        }
    }

    private void openInBrowser(String downloadUrl){
        ToastUtil.show2("Did not find the SD card, will jump to the browser to download");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(downloadUrl);
        intent.setData(content_url);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        UserSessionManager.getContext().startActivity(intent);
    }

    /**
     * Set by showUpdateDialog and dismissed by UpdateDialogListener through its owner reference;
     * it holds only the most recent dialog.
     */
    CommonDialog dialog;

    /**
     * Returns early for a null bean. Back and outside touches cannot cancel the dialog, so only
     * its close and confirm actions, handled by UpdateDialogListener, end it. force == 1 marks the
     * update as forced.
     */
    final void showUpdateDialog(Activity activity, AppVersionBean bean, UpdateCallback callback) {
        if (bean == null) return;
        boolean forced = bean.force == 1;
        String latestVersion = bean.latest_version;
        String downloadUrl = bean.download_url;
        String remark = bean.remark;

        RelativeLayout topHeader = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.layout_upgrade_dialog_top, null);
        TextView versionTv = (TextView) topHeader.findViewById(R.id.versionTv);
        versionTv.setText("V" + bean.latest_version);
        dialog = new CommonDialog.Builder(activity)
                .setCancelable2(false)
                .setCanceledOnTouchOutside2(false)
                .setConfirmVisible(true)
                .setConfirmText("Update Now")
                .setHeaderView(topHeader)
                .setMessage(remark)
                .setCloseVisible(true)
                .setTransparentBackground(true)
                .setListener(new UpdateDialogListener(this, latestVersion, downloadUrl, forced, callback))
                .create();
        dialog.show();
    }

    /**
     * Sends a GET with empty parameters to the latest-version endpoint; the callback gets no
     * context and shows no loading indicator.
     */
    public void checkVersion(Activity activity, UpdateCallback callback) {
        JSONObject jsonObject = new JSONObject();
        HttpEngine.send(ApiUrls.APP_LATEST_URL, "GET", jsonObject,
                new VersionCheckCallback(this, null, false, activity, callback));
    }
}
