/*
 * Groups config entries: banner and vendor settings as ConfigItemBean, and the login protocol as a
 * raw fastjson JSONObject.
 */
package com.veldavia.cocok.bean;

import com.alibaba.fastjson.JSONObject;

public class ConfigInfo {

    // 轮播图
    public ConfigItemBean banner;
    public JSONObject loginProtocol;
    // 信用卡商户配置
    public ConfigItemBean venderInfo;
}
