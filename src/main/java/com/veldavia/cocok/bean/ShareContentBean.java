/*
 * Fields describing shared content: title, type, content, URL, description and picture URL. It has
 * no methods.
 */
package com.veldavia.cocok.bean;

import com.veldavia.cocok.base.JsonBean;

public class ShareContentBean extends JsonBean {
    private static final String TAG = "ShareContentBean";
    public String title;
    public String type;
    public String content;
    public String url;
    public String description;
    public String picUrl;
}
