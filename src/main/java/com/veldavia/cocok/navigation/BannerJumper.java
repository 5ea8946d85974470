/*
 * Opens the destination of a tapped banner. It logs a banner_click analytics event with the
 * banner's id and index, then branches on the banner type. "appPage" banners build an in-app
 * intent from href. "href" and "repeatedLinkedMsg" banners open href in the in-app web activity
 * when target is "self", or in an external viewer otherwise. Any other type only records the
 * event. A banner with need_login equal to 1 sends a logged-out user to the login screen instead.
 */
package com.veldavia.cocok.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.veldavia.cocok.activity.BaseWebActivity;
import com.veldavia.cocok.bean.BannerBean;
import com.veldavia.cocok.core.AnalyticsEvents;
import com.veldavia.cocok.core.PushHelper;
import com.veldavia.cocok.utils.CommonParams;
import com.veldavia.cocok.utils.LogUtils;
import com.veldavia.cocok.utils.UserSessionManager;

import java.util.HashMap;
import java.util.Map;

public class BannerJumper {

    private static final String TAG = "BannerJumpManager";

    public static void jump(Context context, BannerBean bannerBean) {
        if (bannerBean == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("bannerClikeId", bannerBean.id);
        // Concatenating with an empty string turns the int index into the string the map needs.
        map.put("bannerClikeIndex", "" + bannerBean.index);
        AnalyticsEvents.trackEvent("banner_click", map);
        // 应用内跳转
        if ("appPage".equalsIgnoreCase(bannerBean.type)) {
            // The click is already tracked here, so a banner that diverts to login still counts as
            // clicked.
            if (bannerBean.need_login == 1 && !UserSessionManager.isLoggedIn()) {
                LoginNavigator.goToLogin(context);
                return;
            }
            Intent intent = PushHelper.buildIntent(context, bannerBean.href);
            // When buildIntent returns null, nothing is started.
            if (intent != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
            }
        } else if ("href".equalsIgnoreCase(bannerBean.type)||"repeatedLinkedMsg".equalsIgnoreCase(bannerBean.type)) {
            String href = bannerBean.href;
            // Both link types need a target; an empty or null href ends here.
            if (TextUtils.isEmpty(href)) {
                return;
            }
            // 内嵌h5
            if ("self".equalsIgnoreCase(bannerBean.target)) {
                if (bannerBean.need_login == 1 && !UserSessionManager.isLoggedIn()) {
                    LoginNavigator.goToLogin(context);
                    return;
                }
                Intent intent = new Intent(context, BaseWebActivity.class);
                // The flag tells appendCommonParams whether the banner needed login; the web
                // activity also gets the title, the origin "banner" and the banner id.
                intent.putExtra("url", CommonParams.appendCommonParams(href, bannerBean.need_login == 1));
                intent.putExtra("title", bannerBean.title);
                intent.putExtra("origin", "banner");
                intent.putExtra("webContentId", bannerBean.id);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            } else {    // 外跳
                if (bannerBean.need_login == 1 && !UserSessionManager.isLoggedIn()) {
                    LoginNavigator.goToLogin(context);
                    return;
                }
                Intent intent = new Intent();
                //指定动作
                intent.setAction(Intent.ACTION_VIEW);
                final String appendHref = CommonParams.appendCommonParams(href, bannerBean.need_login == 1);
                LogUtils.log(TAG, "href : " + appendHref);
                Uri uri = Uri.parse(appendHref);
                intent.setData(uri);
                // NEW_TASK lets the external viewer start from a context that is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    // Throws when no app handles the URI; the exception is swallowed, so the tap
                    // simply does nothing.
                    context.startActivity(intent);
                } catch (Exception ignored) {
                }
            }
        }
    }
}
