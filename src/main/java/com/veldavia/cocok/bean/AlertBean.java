/*
 * Plain data holder extending JsonBean. Its public fields hold an alert's id and type, display
 * text, image source, target fields, timing, flags and download details, and it adds no methods of
 * its own.
 */
package com.veldavia.cocok.bean;

import com.veldavia.cocok.base.JsonBean;

public class AlertBean extends JsonBean {

    public String id;
    public int type;
    public String version;
    public String title;
    public String content;
    public String src;
    public String target;
    public String target_type;
    public String target_content;
    /**
     * update_time is a long, unlike the int flags around it, so it can hold values beyond the int
     * range.
     */
    public long update_time;
    public int alert_model;
    public int is_need_login;
    public int update_type;
    public String download_url;
    public int latest_version_code;
    public int size;
    public String md5;


}
