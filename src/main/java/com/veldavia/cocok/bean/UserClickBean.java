/*
 * Describes one click event: user id, login flag, product and banner ids, hit type, report code,
 * and device and channel strings. Both constructors take the user id and login state from
 * UserSessionManager at creation time. convert2JsonObject outputs only five of the fields.
 */
package com.veldavia.cocok.bean;

import com.alibaba.fastjson.JSONObject;
import com.veldavia.cocok.base.JsonBean;
import com.veldavia.cocok.utils.UserSessionManager;

public class UserClickBean extends JsonBean {
    public String userId;
    public int isLogin;
    public long productId;
    public long bannerId;
    public int hitType;
    public String reportCode;

    public String idfa;
    public String cid;
    public String mac;
    public String imei;
    public String market_channel;
    public String add_channel;
    public String add_product;
    public String product_version;
    public String network_type;
    public String device_platform;
    public String device_os;
    public String device_model;

    /**
     * Calls this() first, so the session fields are filled before hitType is set.
     */
    public UserClickBean(int hitType) {
        this();
        this.hitType = hitType;
    }

    public UserClickBean() {
        // isLogin is 1 when logged in and 0 otherwise. Both values are captured once here and do
        // not follow later session changes.
        userId = UserSessionManager.getUserId();
        isLogin = UserSessionManager.isLoggedIn() ? 1 : 0;
    }

    /**
     * Puts only productId, bannerId, reportCode, hitType and userId; isLogin and every device and
     * channel string are left out. Ids that were never set go in as 0, and an unset reportCode
     * goes in as null.
     */
    public JSONObject convert2JsonObject() {
        JSONObject object = new JSONObject();
        object.put("productId", productId);
        object.put("bannerId", bannerId);
        object.put("reportCode", reportCode);
        object.put("hitType", hitType);
        object.put("userId", userId);
        return object;
    }


}
