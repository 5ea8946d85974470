/*
 * WebView download hook for BaseWebActivity. Instead of downloading the file itself, it opens the
 * url with an ACTION_VIEW intent. When no app can take the url, it only writes a log line and the
 * user is not told.
 */
package com.veldavia.cocok.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.DownloadListener;

import com.veldavia.cocok.utils.LogUtils;

/**
 * A link in BaseWebActivity's page that the WebView can't show (a file to download) is handed to
 * whatever app on the device handles the url (the browser, which downloads it).
 */
class WebDownloadListener implements DownloadListener {
    private static final String TAG = "WebDownloadListener";

    final BaseWebActivity activity;

    WebDownloadListener(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
            String mimetype, long contentLength) {
        // A null or empty url would give an intent with nothing to open, so it is dropped.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // BROWSABLE limits the match to activities that declare they can be opened from a web
        // link.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        try {
            // startActivity throws ActivityNotFoundException when no activity matches; the catch
            // keeps the page running.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Nothing on the device opens the url: the page simply stays as it is.
            LogUtils.d(TAG, "no app for download " + url);
        }
    }
}
