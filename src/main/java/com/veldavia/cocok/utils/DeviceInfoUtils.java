/*
 * Collects device identifiers and properties as string maps: IMEI, Wi-Fi MAC, model, OS release,
 * SIM line number and screen size. getDeviceInfo reads the phone identifiers only when
 * READ_PHONE_STATE is granted and otherwise stores empty strings. getBasicDeviceInfo leaves the
 * imei, sim and cid keys empty outright. Most methods take their Context from
 * MyApplication.getContext or UserSessionManager.getContext; only the package methods take the
 * caller's Context. The file also reports install and update times and lists installed apps as
 * label/package pairs.
 */
package com.veldavia.cocok.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.veldavia.cocok.application.MyApplication;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceInfoUtils
{
    private static final String KEY_IMEI = "imei";
    private static final String KEY_MAC = "mac";
    private static final String KEY_DEVICE_MODEL = "device_model";
    private static final String KEY_DEVICE_OS = "device_os";
    private static final String KEY_SIM = "sim";
    private static final String KEY_SCREEN_WIDTH = "screen_width";
    private static final String KEY_SCREEN_HEIGHT = "screen_height";

    public static Map<String,String> getDeviceInfo()
    {
        // Every value is a string; screen sizes from ScreenUtils2 are converted with
        // String.valueOf.
        Map<String,String> deviceInfoMap = new HashMap<>();
        deviceInfoMap.put(KEY_IMEI,getImei());
        deviceInfoMap.put(KEY_MAC,getMacAddress());
        deviceInfoMap.put(KEY_DEVICE_MODEL,getModel());
        deviceInfoMap.put(KEY_DEVICE_OS,getOsVersion());
        deviceInfoMap.put(KEY_SIM,getSimNumber());
        deviceInfoMap.put(KEY_SCREEN_WIDTH, String.valueOf(ScreenUtils2.getScreenWidth(MyApplication.getContext())));
        deviceInfoMap.put(KEY_SCREEN_HEIGHT, String.valueOf(ScreenUtils2.getScreenHeight(MyApplication.getContext())));
        return deviceInfoMap;
    }

    public static String getModel()
    {
        // 手机的型号
        return Build.MODEL;
    }

    public static String getImei()
    {
        // Check if the READ_PHONE_STATE permission is already available.
        if (ContextCompat.checkSelfPermission(MyApplication.getContext(),
                Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED)
        {
            // When a_2.e() returns non-null it is used as the Activity for a permission request
            // with code 101. The request's outcome is not awaited, so this call still returns an
            // empty string.
            if (com.blankj.utilcode.util.a_2.e() != null)
            {
                ActivityCompat.requestPermissions(com.blankj.utilcode.util.a_2.e(),new String[]{Manifest.permission.READ_PHONE_STATE}, 101);
            }
            return "";
        }
        TelephonyManager telephonyManager =
                (TelephonyManager) MyApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId returns null when no device ID is available, so the map can hold a null
        // value.
        return telephonyManager.getDeviceId();
    }

    public static String getMacAddress()
    {
        String macAddress = "Unknown";
        // From Android 6 WifiInfo no longer reports the real hardware address, so on these
        // versions the network interfaces are scanned instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            try
            {
                Enumeration<NetworkInterface> interfaceEnumeration = NetworkInterface.getNetworkInterfaces();
                while (interfaceEnumeration.hasMoreElements())
                {
                    NetworkInterface nif = interfaceEnumeration.nextElement();
                    byte[] macBytes = nif.getHardwareAddress();
                    // Interfaces without a hardware address, such as loopback, are skipped.
                    if (macBytes == null || macBytes.length == 0)
                    {
                        continue;
                    }
                    //Convert MAC bytes to a String
                    StringBuilder hardwareAddress = new StringBuilder();
                    for (byte aMacByte : macBytes)
                    {
                        // Each byte becomes two uppercase hex digits and a colon; bytes 0A 1B give
                        // "0A:1B:", then the trailing colon is removed below.
                        hardwareAddress.append(String.format("%02X:", aMacByte));
                    }
                    //Remove the last colon ':'
                    if (hardwareAddress.length() > 0)
                    {
                        hardwareAddress.deleteCharAt(hardwareAddress.length() - 1);
                    }
                    String address = hardwareAddress.toString();
                    // Only the wlan0 interface is used, and its colons are stripped, so "0A:1B"
                    // becomes "0A1B"; with no wlan0 the result stays "Unknown".
                    if (nif.getName().equals("wlan0") && !TextUtils.isEmpty(address))
                    {
                        macAddress = address.replace(":","");
                    }
                }
            } catch (Exception ex)
            {
                ex.printStackTrace();
            }
        } else
        {
            // On older versions the connected Wi-Fi info gives the address directly; colons are
            // stripped as above.
            WifiManager wifiManager = (WifiManager) MyApplication.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null)
            {
                String address = wifiInfo.getMacAddress();
                if (!TextUtils.isEmpty(address))
                {
                    macAddress = address.replace(":","");
                }
            }
        }
        return macAddress;
    }

    public static Map<String, String> getBasicDeviceInfo() {
        Map<String, String> map = new HashMap<>();
        // The "imei" and "mac" literals equal KEY_IMEI and KEY_MAC, so both maps share key names;
        // "cid" appears only here.
        map.put("imei", "");
        map.put(KEY_SIM, "");
        map.put("cid", "");
        map.put("mac", getMacAddress());
        map.put(KEY_DEVICE_MODEL, getModel());
        map.put(KEY_DEVICE_OS, getOsVersion());
        map.put("screen_width", String.valueOf(ScreenUtils2.getScreenWidth(UserSessionManager.getContext())));
        map.put("screen_height", String.valueOf(ScreenUtils2.getScreenHeight(UserSessionManager.getContext())));
        return map;
    }

    public static Map<String, String> getDeviceParams() {
        return DeviceInfo.getDeviceParams();
    }

    public static String getSimNumber()
    {
        // Check if the READ_PHONE_STATE permission is already available.
        if (ContextCompat.checkSelfPermission(MyApplication.getContext(),
                Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED)
        {
            // READ_PHONE_STATE permission is not granted. its content a number field of a sim card in a phone.
            return "";
        }
        TelephonyManager telephonyManager =
                (TelephonyManager) MyApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // getLine1Number can return null or an empty string when the SIM does not store its
        // number.
        return telephonyManager.getLine1Number();
    }

    private static String getOsVersion()
    {
        return Build.VERSION.RELEASE;
    }

    public static PackageInfo getPackageInfo2(Context context)
    {
        // Stays null when the package is not found, so callers must check for null.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            LogUtils.log("getPackageInfo", "first install time : " + packageInfo.firstInstallTime
                    + " last update time :" + packageInfo.lastUpdateTime);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    public static List<AppInfo> getInstalledApps(Context context) {
        List<AppInfo> installedApps = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        List<ApplicationInfo> applicationInfoList =
                packageManager.getInstalledApplications(0);

        // When ListUtils.isEmpty reports the list as empty, the result is an empty list rather
        // than null.
        if (!ListUtils.isEmpty(applicationInfoList)) {
            for (ApplicationInfo item : applicationInfoList) {
                // getApplicationLabel falls back to the package name when an app has no label.
                CharSequence appName = packageManager.getApplicationLabel(item);
                String packageName = item.packageName;
                installedApps.add(new AppInfo(appName.toString(), packageName));
            }
        }
        return installedApps;
    }

    /**
     * Holder pairing an app's display label with its package name.
     */
    public static class AppInfo {
        public String appName;
        public String packageName;

        public AppInfo(String appName, String packageName) {
            this.appName = appName;
            this.packageName = packageName;
        }
    }

}
