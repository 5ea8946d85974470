/*
 * Holds app configuration keyed by version names. It reads stored values and versions through
 * DatabaseManager, builds the version map sent when fetching config, decodes stored banner lists
 * and persists parts of a fetched ConfigInfo. fetchConfig uses either all locally stored versions
 * or a default map holding only the login-protocol key at version 1, and passes that map with the
 * listener to requestConfig. Banner lists come from the value stored under the banner key with a
 * null group.
 */
package com.veldavia.cocok.navigation;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldavia.cocok.bean.BannerBean;
import com.veldavia.cocok.bean.ConfigInfo;
import com.veldavia.cocok.bean.ConfigItemBean;
import com.veldavia.cocok.database.DatabaseManager;
import com.veldavia.cocok.utils.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ConfigInfoManager {

    public static final String KEY_VENDOR_INFO_VERSION = "venderInfoVersion";
    /** banner信息key*/
    public static final String KEY_BANNER_VERSION = "bannerVersion";

    /**
     * A vendor info entry is persisted only when its status equals this value.
     */
    public static final int STATUS_OK = 200;

    /** 是否要弹登录协议*/
    public static final String KEY_WITH_LOGIN_PROTOCOL = "withLoginProtocol";

    private static final String TAG = "ConfigInfoManager";
    private Context context;

    public ConfigInfoManager(Context context) {
        this.context = context;
    }

    /**
     * Reads versions with a null group; a null result becomes an empty map, so fetchConfig's
     * putAll never receives null.
     */
    private static Map<String, Long> getLocalVersions() {
        Map<String, Long> items = DatabaseManager.getConfigVersions(null);
        if (items == null) {
            items = new HashMap<>();
        }
        return items;
    }

    /**
     * Used when local versions are skipped, so the request carries only the login-protocol key.
     */
    private static Map<String, Long> getDefaultVersions() {
        Map<String, Long> items = new HashMap<>();
        items.put(KEY_WITH_LOGIN_PROTOCOL, 1L);
        return items;
    }

    public void getConfigFromServer(ConfigListener listener) {
        fetchConfig(true, listener);
    }

    /**
     * An empty or null location returns every banner; otherwise only banners with an equal
     * location are kept, so "home" keeps just the banners whose location is "home". With no stored
     * value the result is an empty list, not null.
     */
    public static ArrayList<BannerBean> getBanners(String location) {
        String value = getConfigValue(null, KEY_BANNER_VERSION);
        ArrayList<BannerBean> filterBeans = new ArrayList<>();
        if (!TextUtils.isEmpty(value)) {
            final ArrayList<BannerBean> bannerBeans = (ArrayList<BannerBean>) JSON.parseArray(value, BannerBean.class);
            if (TextUtils.isEmpty(location)) {
                filterBeans.addAll(bannerBeans);
            } else {
                for (BannerBean banner : bannerBeans) {
                    if (TextUtils.equals(banner.location, location)) {
                        filterBeans.add(banner);

                    }
                }
            }
        }
        return filterBeans;
    }

    /**
     * Same lookup as the two-argument form, with a null group.
     */
    public static String getConfigValue(String key) {
        return DatabaseManager.getConfigValue(null, key);
    }

    public void saveConfigInfo(ConfigInfo configInfo) {
        if (configInfo == null) {
            return;
        }
        // Starts empty and gets only the entries that pass the checks below; an empty map is still
        // passed to saveConfigItems.
        Map<String, ConfigItemBean> cacheItems = new HashMap<>();
        // 第三方key持久化
        ConfigItemBean venderInfo = configInfo.venderInfo;
        if (venderInfo != null && venderInfo.status == STATUS_OK) {
            cacheItems.put(KEY_VENDOR_INFO_VERSION, venderInfo);
        }
        // 登录页协议弹窗信息持久化
        com.alibaba.fastjson.JSON loginProtocol = configInfo.loginProtocol;
        if (loginProtocol != null) {
            // The login protocol is kept out of the database and stored as a JSON string in
            // preferences under "login_protocol".
            PrefUtils.setString(null, "login_protocol", loginProtocol.toJSONString());
        }
        // 持久化库
        DatabaseManager.saveConfigItems(cacheItems);
    }

    public static String getConfigValue(String group, String key) {
        return DatabaseManager.getConfigValue(group, key);
    }

    public void fetchConfig(boolean withLocalVersions, ConfigListener listener) {
        JSONObject info = new JSONObject();
        if (withLocalVersions) {
            info.putAll(getLocalVersions());
        } else {
            info.putAll(getDefaultVersions());
        }
        requestConfig(info, listener);
    }

    public void requestConfig(JSONObject info, ConfigListener listener) {

    }

    public interface ConfigListener {
        void onSuccess(ConfigInfo configInfo);

        void onFailure();
    }
}
