/*
 * Converts HTML into display text and appends the app's common query parameters to web URLs.
 * appendCommonParams adds an optional invite code, then the session id, client=1 and every entry
 * from UserSessionManager.getCachedParams.
 */
package com.veldavia.cocok.utils;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.Map;

public class HtmlUtils {

    /**
     * 将字符串转成Spanned
     */
    public static Spanned fromHtml(String html) {
        Spanned spannedText;
        // Html.fromHtml(String, int) exists from API 24; because the test is > 24, API 24 itself
        // takes the single-argument call.
        if (Build.VERSION.SDK_INT > 24) {
            spannedText = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spannedText = Html.fromHtml(html);
        }
        return spannedText;
    }

    public static String appendCommonParams(String url) {
        // Null or empty URLs become "" without any parameters.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        StringBuilder commonParams = new StringBuilder();
        commonParams.append("&client=").append(1);
        Map<String, String> params = UserSessionManager.getCachedParams();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            commonParams.append("&").append(key).append("=").append(value);
        }
        if (!TextUtils.isEmpty(UserSessionManager.getInviteCode())) {
            // Joins with "&" when a query string already exists, otherwise starts one with "?".
            if (url.contains("?")) {
                url = url + "&invite_code=" + UserSessionManager.getInviteCode();
            } else {
                url = url + "?invite_code=" + UserSessionManager.getInviteCode();
            }
        }
        // Checked again because the invite code may have just added "?". Example: "page" with
        // invite code X, sid S and cached {a=1} gives "page?invite_code=X&sid=S&client=1&a=1".
        if (url.contains("?")) {
            url = url + "&sid=" + UserSessionManager.getSessionId() + commonParams;
        } else {
            url = url + "?sid=" + UserSessionManager.getSessionId() + commonParams;
        }
        return url;
    }

}
