/* Stand-in for the UMeng SDK (com.umeng: common, analytics, share 6.x): only what the app calls. Plain
 * stand-in: analytics are kept in memory and sent nowhere; the share board lists the platforms the app
 * adds and calls its listener; a share to an app that is not installed reports onError. */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static volatile boolean initialized;
    private static volatile String appKey;
    private static volatile String channel;
    private static volatile int deviceType;

    public static void init(Context context, String appkey, String channelName, int type, String pushSecret) {
        appKey = appkey;
        channel = channelName;
        deviceType = type;
        initialized = context != null && appkey != null && !appkey.isEmpty();
    }

    public static boolean isInit() {
        return initialized;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getChannel() {
        return channel;
    }

    public static int getDeviceType() {
        return deviceType;
    }
}
