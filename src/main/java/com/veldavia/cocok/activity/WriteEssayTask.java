/*
 * Runnable carrying a page request from the web screen's JS bridge: it either sends the user to
 * log in or opens the matching editing tab, tracks a write_essay_click event and may finish the
 * web screen.
 */
package com.veldavia.cocok.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.veldavia.cocok.R;
import com.veldavia.cocok.bean.NativeJsLinkBean;
import com.veldavia.cocok.core.AnalyticsEvents;
import com.veldavia.cocok.navigation.LoginNavigator;
import com.veldavia.cocok.utils.ToastUtil;
import com.veldavia.cocok.utils.UserSessionManager;

import java.util.HashMap;
import java.util.Map;

class WriteEssayTask implements Runnable {
    final BaseWebActivity.JsBridge outer;
    final NativeJsLinkBean.PageBean page;

    WriteEssayTask(BaseWebActivity.JsBridge jsBridge, NativeJsLinkBean.PageBean pageBean) {
        super();
        this.outer = jsBridge;
        this.page = pageBean;
    }

    @Override
    public void run() {
        String name = page.getName();
        String canBack = page.getCanBack();
        // Only a needLogin value of exactly "1" combined with no logged-in user takes this path;
        // it shows a toast and opens login with 1, skipping navigation and tracking.
        if ("1".equals(page.getNeedLogin()) && !UserSessionManager.isLoggedIn()) {
            ToastUtil.show2(outer.activity.getString(R.string.login_first));
            LoginNavigator.goToLogin(outer.activity.activity, 1);
        } else {
            // Name matching ignores case: writeArticle opens tab 1 and editVideo tab 0 of
            // OprationTabActivity; any other name opens nothing but is still tracked.
            if ("writeArticle".equalsIgnoreCase(name)) {
                Intent intent = new Intent(outer.activity, OprationTabActivity.class);
                intent.putExtra("currentTab", 1);
                outer.activity.startActivity(intent);
            } else if ("editVideo".equalsIgnoreCase(name)) {
                Intent intent2 = new Intent(outer.activity, OprationTabActivity.class);
                intent2.putExtra("currentTab", 0);
                outer.activity.startActivity(intent2);
            }
            // The origin entry is added only when the activity's origin is non-empty.
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("title", "write an essay");
            if (!TextUtils.isEmpty(outer.activity.origin)) {
                hashMap.put("origin", outer.activity.origin);
            }
            AnalyticsEvents.trackEvent("write_essay_click", hashMap);
            // Only a canBack value of "0" finishes the web screen; null or any other value keeps
            // it open.
            boolean equals = "0".equals(canBack);
            if (equals) {
                outer.activity.finish();
            }
        }
    }
}
