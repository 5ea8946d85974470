/*
 * Holds a push pass-through message whose type, TYPE_URL or TYPE_PAGE, decides whether url or the
 * page and needLogin pair applies.
 */
package com.veldavia.cocok.bean;

/**
 * 极光推送 透传消息
 * {"type":"page","url":"","page":"marketingCreditCard","needLogin":1}
 */
public class JPushExtraBean {

    public static final String TYPE_URL = "url";
    public static final String TYPE_PAGE = "page";

    public String type;         // url / page
    public String url;          // type=url时使用
    public String page;         // type=page时使用
    /**
     * A String here, unlike the int needLogin of PageIndicatorBean.
     */
    public String needLogin;    // type=page时使用

}
