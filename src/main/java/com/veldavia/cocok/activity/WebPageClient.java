/*
 * WebView client for the web screen that hides the subtitle while a page loads, picks a title and
 * shows or hides the close button when it finishes, and handles link navigation itself.
 */
package com.veldavia.cocok.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageClient extends WebViewClient {
    final BaseWebActivity activity;

    WebPageClient(BaseWebActivity baseWebActivity) {
        super();
        this.activity = baseWebActivity;
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        activity.subtitleView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        String title = activity.webView.getTitle();
        boolean isEmpty = TextUtils.isEmpty(title);
        // Falls back to the activity's title when the page title is empty or contains "http" or
        // "?", so a title such as a raw link is never shown.
        if (isEmpty) {
            activity.titleView.setText(activity.title);
        } else if (title.contains("http") || title.contains("?")) {
            activity.titleView.setText(activity.title);
        } else {
            activity.titleView.setText(title);
        }
        // The close button is shown only when the WebView has back history to return through.
        if (activity.webView.canGoBack()) {
            activity.closeButton.setVisibility(View.VISIBLE);
        } else {
            activity.closeButton.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // Returning true in both cases stops default handling; links not starting with "http",
        // which includes https, are dropped, and the rest load in this same WebView.
        if (!str.startsWith("http")) {
            return true;
        }
        webView.loadUrl(str);
        return true;
    }
}
