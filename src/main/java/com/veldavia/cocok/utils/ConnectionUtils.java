/*
 * Classifies the device's current connection using the application context held by MyApplication.
 * Both public checks go through getActiveNetworkInfo, so a missing context or a missing
 * connectivity service looks the same as no network: isConnected gives false and
 * getNetworkTypeName gives "none". For a mobile network, mobileGeneration turns the subtype code
 * into a generation label, with "mobile" as the fallback.
 */
package com.veldavia.cocok.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.veldavia.cocok.application.MyApplication;

/**
 * Connectivity checks on the application context.
 */
public class ConnectionUtils {

    /**
     * These string values are what callers send as request parameters, for example DeviceInfo's
     * network_type, so changing one changes what the server receives.
     */
    public static final String NETWORK_NONE = "none";
    public static final String NETWORK_WIFI = "wifi";
    public static final String NETWORK_2G = "2g";
    public static final String NETWORK_3G = "3g";
    public static final String NETWORK_4G = "4g";
    public static final String NETWORK_5G = "5g";
    public static final String NETWORK_MOBILE = "mobile";
    public static final String NETWORK_OTHER = "other";

    /**
     * True when the active network is connected. Without a context or connectivity service it
     * reports false.
     */
    public static boolean isConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The active network as one of the NETWORK_ names: "wifi", "2g" to "5g" for a mobile network
     * whose generation is known, "mobile" when it is not, "other" for Ethernet and the like, and
     * "none" when nothing is connected. It reads NetworkInfo only, so no phone permission is
     * needed.
     */
    static String getNetworkTypeName() {
        NetworkInfo info = getActiveNetworkInfo();
        // A network that exists but is not connected yet also reports "none", which keeps this
        // result in line with isConnected.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                // The subtype names the radio technology only for TYPE_MOBILE; for example
                // NETWORK_TYPE_LTE gives "4g" and NETWORK_TYPE_HSPA gives "3g".
                return mobileGeneration(info.getSubtype());
            default:
                return NETWORK_OTHER;
        }
    }

    /**
     * Groups TelephonyManager subtype codes by generation. Any code not listed here, including
     * NETWORK_TYPE_UNKNOWN, falls through to "mobile" instead of being assigned a guessed
     * generation.
     */
    private static String mobileGeneration(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            // IWLAN is grouped with LTE here, so a connection of that subtype reports "4g".
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return NETWORK_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NETWORK_5G;
            default:
                return NETWORK_MOBILE;
        }
    }

    /**
     * Returns null instead of throwing when MyApplication has no context yet or the service lookup
     * returns null; both callers treat null as "not connected".
     */
    private static NetworkInfo getActiveNetworkInfo() {
        Context context = MyApplication.getContext();
        if (context == null) {
            return null;
        }
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
