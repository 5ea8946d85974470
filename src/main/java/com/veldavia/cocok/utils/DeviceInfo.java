/*
 * Builds request-parameter maps in layers. getExtraParams is the base layer. getCommonParams puts
 * it over CommonParams.buildParamMap, getDeviceParams puts it over the Build fields, and
 * getDeviceInfo puts getDeviceParams over DeviceInfoUtils.getBasicDeviceInfo. Each call returns a
 * new HashMap that callers may modify. Because putAll runs last, these keys override any key of
 * the same name from the layer beneath.
 */
package com.veldavia.cocok.utils;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * Request parameters about the device and the client that DeviceInfoUtils and CommonParams do not
 * already give. The keys follow the common query string (CommonParams.getCommonQueryString):
 * "network_type" and "client" ("1" = Android app), plus the device brand, maker and SDK level.
 */
public class DeviceInfo {

    private static final String KEY_NETWORK_TYPE = "network_type";
    private static final String KEY_CLIENT = "client";
    private static final String VALUE_CLIENT = "1";
    private static final String KEY_DEVICE_BRAND = "device_brand";
    private static final String KEY_DEVICE_MANUFACTURER = "device_manufacturer";
    private static final String KEY_DEVICE_SDK = "device_sdk";

    /**
     * The current connection: "wifi", "2g" ... "5g", "mobile", "other" or "none".
     */
    public static String getNetworkType() {
        return ConnectionUtils.getNetworkTypeName();
    }

    /**
     * The parameters the common query string adds after the product fields: network_type and
     * client. UserClickReporter sends them next to DeviceInfoUtils.getDeviceInfo() and
     * CommonParams.buildParamMap().
     */
    public static Map<String, String> getExtraParams() {
        Map<String, String> map = new HashMap<>();
        // The network type is read on each call, so a map built earlier keeps the value it had
        // when it was built.
        map.put(KEY_NETWORK_TYPE, getNetworkType());
        map.put(KEY_CLIENT, VALUE_CLIENT);
        return map;
    }

    /**
     * The whole common parameter set as a map: CommonParams.buildParamMap() (platform, channel,
     * product and version) plus {@link #getExtraParams()}.
     */
    public static Map<String, String> getCommonParams() {
        // Copying into a new map keeps putAll from writing into the map that buildParamMap
        // returned.
        Map<String, String> map = new HashMap<>(CommonParams.buildParamMap());
        map.putAll(getExtraParams());
        return map;
    }

    /**
     * Device fields sent with a login: brand, manufacturer and SDK level, plus
     * {@link #getExtraParams()}. No value here needs a runtime permission.
     */
    public static Map<String, String> getDeviceParams() {
        Map<String, String> map = new HashMap<>();
        // String.valueOf turns a null Build field into the text "null" instead of putting a null
        // value in the map.
        map.put(KEY_DEVICE_BRAND, String.valueOf(Build.BRAND));
        map.put(KEY_DEVICE_MANUFACTURER, String.valueOf(Build.MANUFACTURER));
        map.put(KEY_DEVICE_SDK, String.valueOf(Build.VERSION.SDK_INT));
        map.putAll(getExtraParams());
        return map;
    }

    /**
     * A full device description without permission-bound values:
     * DeviceInfoUtils.getBasicDeviceInfo() (mac, model, OS, screen size; imei and sim empty) plus
     * {@link #getDeviceParams()}.
     */
    public static Map<String, String> getDeviceInfo() {
        // Device parameters are added last, so a key present in both maps takes the value from
        // getDeviceParams.
        Map<String, String> map = new HashMap<>(DeviceInfoUtils.getBasicDeviceInfo());
        map.putAll(getDeviceParams());
        return map;
    }
}
