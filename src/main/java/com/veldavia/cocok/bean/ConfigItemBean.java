/*
 * Holds one versioned config entry. version and status start at -1, so an entry nobody has filled
 * differs from one holding 0.
 */
package com.veldavia.cocok.bean;

import com.veldavia.cocok.base.JsonBean;

/**
 * app配置信息. 同服务器保持数据同步
 */
public class ConfigItemBean extends JsonBean {

    public long version = -1;    // 版本号

    public int status = -1;      // 状态

    public String data;         // 更新后的数据

}
