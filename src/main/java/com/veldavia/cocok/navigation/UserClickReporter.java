/*
 * Posts click records to the server, merging each bean's own fields with device, common and extra
 * parameter maps. The maps are held behind weak references, built at class load and rebuilt in
 * report once the garbage collector has cleared them. The request is sent with no callback, so
 * results and failures are not seen here.
 */
package com.veldavia.cocok.navigation;

import com.alibaba.fastjson.JSONObject;
import com.veldavia.cocok.bean.UserClickBean;
import com.veldavia.cocok.net.HttpEngine;
import com.veldavia.cocok.net.ServerConfig.ApiUrls;
import com.veldavia.cocok.utils.CommonParams;
import com.veldavia.cocok.utils.DeviceInfo;
import com.veldavia.cocok.utils.DeviceInfoUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

public class UserClickReporter {

    /**
     * Named integer codes for click events; report itself does not read them.
     */
    public static final class EventCode {
        public static final int codeTwo = 2;
        public static final int codeSeventeen = 17;
        public static final int codeSixtyFour = 64;
        public static final int codeSixtyFive = 65;
        public static final int codeEightyTwo = 82;
        public static final int codeEightyThree = 83;
        public static final int codeEightyFive = 85;
        public static final int codeNinetySeven = 97;
        public static final int codeNinetyEight = 98;
        public static final int codeNinetyNine = 99;
        public static final int codeOneTen = 110;
    }

    private static WeakReference<Map<String, String>> cachedSuperProps = new WeakReference<>(DeviceInfoUtils.getDeviceInfo());

    private static WeakReference<Map<String, String>> cachedProfile = new WeakReference<>(CommonParams.buildParamMap());

    private static WeakReference<Map<String, String>> cachedExtras = new WeakReference<>(DeviceInfo.getExtraParams());

    public static void report(UserClickBean bean) {
        if (bean == null) return;

        JSONObject object = bean.convert2JsonObject();

        // The local strong reference keeps the map alive for this call, and a freshly built map
        // replaces a cleared reference.
        Map<String, String> superProps = cachedSuperProps.get();
        if (superProps == null) {
            superProps = DeviceInfoUtils.getDeviceInfo();
            cachedSuperProps = new WeakReference<>(superProps);
        }
        // Later putAll calls overwrite earlier keys, so extras win over common params, which win
        // over device info, which wins over the bean's own fields.
        object.putAll(superProps);

        Map<String, String> profile = cachedProfile.get();
        if (profile == null) {
            profile = CommonParams.buildParamMap();
            cachedProfile = new WeakReference<>(profile);
        }
        object.putAll(profile);

        Map<String, String> extras = cachedExtras.get();
        if (extras == null) {
            extras = DeviceInfo.getExtraParams();
            cachedExtras = new WeakReference<>(extras);
        }
        object.putAll(extras);

        HttpEngine.send(ApiUrls.SAVE_CLICK_RECORD_URL, "POST", object, null);
    }

}
