/*
 * Chrome client for the web screen that writes each page console message to the debug log under
 * the tag "MyApplication" and then passes it to the parent client.
 */
package com.veldavia.cocok.activity;

import android.util.Log;
import android.webkit.ConsoleMessage;

class WebConsoleChromeClient extends BaseWebActivity.ChromeClient {
    final BaseWebActivity activity;

    WebConsoleChromeClient(BaseWebActivity baseWebActivity) {
        // Qualified superclass constructor call, needed because ChromeClient is an inner class of
        // BaseWebActivity and requires an enclosing instance.
        baseWebActivity.super();
        this.activity = baseWebActivity;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        StringBuilder sb = new StringBuilder();
        sb.append(consoleMessage.message());
        sb.append(" -- From line ");
        sb.append(consoleMessage.lineNumber());
        sb.append(" of ");
        sb.append(consoleMessage.sourceId());
        Log.d("MyApplication", sb.toString());
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onConsoleMessage(String str, int i, String str2) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(" -- From line ");
        sb.append(i);
        sb.append(" of ");
        sb.append(str2);
        Log.d("MyApplication", sb.toString());
        super.onConsoleMessage(str, i, str2);
    }
}
