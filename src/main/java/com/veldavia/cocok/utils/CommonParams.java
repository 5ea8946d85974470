/*
 * Builds the common parameters attached to network requests: platform, channels, product, version
 * and device details. They come in three shapes: a JSON object with camelCase keys, a map with
 * snake_case keys, and a query string for URLs. The query string is assembled once and cached in a
 * static field. Values come from UserSessionManager's context, the package manager, manifest
 * metadata and DeviceInfoUtils.
 */
package com.veldavia.cocok.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.veldavia.cocok.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommonParams {

	private static final String KEY_DEVICE_PLATFORM = "device_platform"; // 设备平台。iOS：ios；Android：android
	private static final String KEY_PRODUCT_VERSION = "product_version"; // 产品的版本号
	private static final String KEY_MARKET_CHANNEL = "market_channel"; // 应用市场，如google play、appstore、华为市场等

	private static final String KEY_ADD_PRODUCT = "add_product";
	private static final String KEY_ADD_CHANNEL = "add_channel"; // 投放渠道

	private static final String VALUE_PLATFORM = "android";

	private static final String VALUE_ADD_CHANNEL = "app";
	/**
	 * Filled on the first getCommonQueryString call and reused while non-empty, so the channel,
	 * network type and device details are those seen at that first call.
	 */
	private static String cachedQueryString;

	/**
	 * 合并get方式连接参数
	 * <p>eg. a=aaa&b=bbb
	 *
	 * @param params
	 * @return
	 */
	public static String joinParams(Map<String, String> params) {
		String allparam = "";
		// Pairs follow the map's key iteration order, and nothing is URL-encoded. For {a:"1",
		// b:null}, the result contains a=1 and b= joined by &, in the map's order. An empty map
		// gives "".
		for (Iterator<String> iterator = params.keySet().iterator(); iterator.hasNext();) {
			String key = (String) iterator.next();
			String value = params.get(key);
			if (value == null || value.length() == 0) {
				// 基本不存在value为null的异常情况，如果有发生，直接赋值为""
				value = "";
			}
			// Only the first pair is written without a leading &.
			if (allparam.equals("")) {
				allparam += key + "=" + value;
			} else {
				allparam += "&" + key + "=" + value;
			}
		}
		return allparam;
	}

	/**
	 * 获取当前android渠道号
	 * 
	 * @return
	 */
	public static String getMarketChannel() {
		// Stays UnKnown when there is no metadata bundle or the package lookup fails. If the
		// bundle exists but lacks the key, getString returns null, so null is returned.
		String channel = "UnKnown"; // 取不到元数据时上报UnKnown
		Context context = UserSessionManager.getContext();
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = appInfo.metaData;
			if (bundle != null)
				channel = bundle.getString("UMENG_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return channel;
	}

	/**
	 * 从DeviceInfoUtils类中获取所有信息,产生额外参数
	 *
	 * @return 额外参数的文本串
	 */
	public static String getExtraParams() {
		String extra = "";
		Map<String,String> deviceInfoList = DeviceInfoUtils.getDeviceInfo();
		if (deviceInfoList != null && deviceInfoList.size() > 0) {
			String deviceInfo = joinParams(deviceInfoList);
			extra += deviceInfo;
		}
		if (!TextUtils.isEmpty(extra)) {
			// replaceAll removes every space, including inner ones, so model=A B becomes model=AB.
			// trim then removes only other leading or trailing whitespace.
			extra = extra.replaceAll(" ", "").trim();
		}
		return extra;
	}

	/**
	 * 构建通用的参数
	 * <p>这里返回JSONObject是为了适应更多的API，后面修改统一参数拦截器的时候再优化代码
	 *
	 * @return
	 */
	public static JSONObject buildJsonParams() {
		JSONObject result = new JSONObject();
		try {
			result.put("devicePlatform", VALUE_PLATFORM);
			result.put("addChannel", VALUE_ADD_CHANNEL);
			Context context = UserSessionManager.getContext();
			result.put("addProduct", context.getResources().getString(R.string.app_info_add_product));
			result.put("productVersion", getVersionName());
			result.put("marketChannel", getMarketChannel());
			// mobile is added only for a logged-in user whose stored phone is non-empty. A
			// JSONException leaves the fields put before it and returns that partial object.
			if (UserSessionManager.isLoggedIn()) {
				String phone = PrefUtils.getString2(UserSessionManager.getUserId(), "phone", "");
				if (!TextUtils.isEmpty(phone)) {
					result.put("mobile", phone);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String getCommonQueryString() {
		if (TextUtils.isEmpty(cachedQueryString)) {
			// Uses fixed product version and add_product values, whereas buildParamMap reads the
			// version name and the product resource. It also adds network_type and client=1, which
			// the other builders do not.
			cachedQueryString = KEY_DEVICE_PLATFORM + "=" + VALUE_PLATFORM + "&" + KEY_PRODUCT_VERSION + "=" + "2.2" + "&" + KEY_ADD_PRODUCT + "=" + "indonesia"
					+ "&" + KEY_ADD_CHANNEL + "=" + VALUE_ADD_CHANNEL + "&" + KEY_MARKET_CHANNEL + "=" + getMarketChannel() + "&network_type=" + DeviceInfo.getNetworkType() + "&client=1";
			String extraParams = getExtraParams();
			if (!TextUtils.isEmpty(extraParams)) {
				cachedQueryString += "&" + extraParams;
			}
		}

		return cachedQueryString;
	}

	/**
	 * 获取app_version_code
	 * 
	 * @return
	 */
	public static int getVersionCode() {
		Context context = UserSessionManager.getContext();
		PackageManager packageManager = context.getPackageManager();
		// -1 signals that the package lookup failed.
		int versionCode = -1;
		try {
			versionCode = packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * 获取AppVersionName
	 * 
	 * @return
	 */
	public static String getVersionName() {
		Context context = UserSessionManager.getContext();
		PackageManager packageManager = context.getPackageManager();
		String versionName = "Unknown";
		try {
			versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	public static String appendCommonParams(String url, boolean withSid){
		String commonParams = getCommonQueryString();
		if (withSid) {
			// The sid is concatenated as is, so a null session id appears as sid=null.
			String sid = UserSessionManager.getSessionId();
			// A URL that already has a query gets & instead of ?. For /api/list with withSid, the
			// result is /api/list?sid=S&device_platform=android&... .
			if (url.contains("?")) {
				url += "&sid=" + sid + "&" + commonParams;
			} else {
				url += "?sid=" + sid + "&" + commonParams;
			}
		} else {
			if (url.contains("?")) {
				url += "&" + commonParams;
			} else {
				url += "?" + commonParams;
			}
		}
		return url;
	}

	public static String getAppLabel(Context context) {
		ApplicationInfo info = context.getApplicationInfo();
		// Requires the application label to be a string resource; labelRes is 0 otherwise and the
		// lookup fails.
		return context.getResources().getString(info.labelRes);
	}

	public static Map<String, String> buildParamMap() {
		Map<String, String> result = new HashMap<>();
		result.put(KEY_DEVICE_PLATFORM, VALUE_PLATFORM);
		result.put(KEY_ADD_CHANNEL, VALUE_ADD_CHANNEL);
		Context context = UserSessionManager.getContext();
		result.put(KEY_ADD_PRODUCT, context.getResources().getString(R.string.app_info_add_product));
		result.put(KEY_PRODUCT_VERSION, getVersionName());
		result.put(KEY_MARKET_CHANNEL, getMarketChannel());
		return result;
	}
}
