/*
 * Plain JsonBean holder for version information: remark, version name and code, download link,
 * size, update time, md5, a force flag and an upgrade flag.
 */
package com.veldavia.cocok.bean;

import com.veldavia.cocok.base.JsonBean;

public class AppVersionBean extends JsonBean {
    private static final String TAG = AppVersionBean.class.getSimpleName();
    public String remark;
    public String latest_version;
    /**
     * latest_version_code is a String here, while AlertBean keeps a field of the same name as an
     * int, so callers comparing them must convert one side.
     */
    public String latest_version_code;
    public String download_url;
    public int size;
    public long update_time;
    public String md5;
    public int force;   // 是否强制更新
    public int upgrade_flag;

}
