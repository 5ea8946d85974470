/*
 * Plain mutable holder: the constructor sets all three public fields, any caller may change them
 * later, and TYPE_RELEASE and TYPE_DEBUG are just the distinct keys 1 and 2.
 */
package com.veldavia.cocok.bean;

/**
 * One server environment: whether request params are encrypted, the host and the key string
 * that goes with it. ServerConfig keys its table by the TYPE_ constants.
 */
public class RequestConfigBean {

    public static final int TYPE_RELEASE = 1;
    public static final int TYPE_DEBUG = 2;

    public boolean needEncrypt;
    public String url;
    public String key;

    public RequestConfigBean(boolean needEncrypt, String url, String key) {
        this.needEncrypt = needEncrypt;
        this.url = url;
        this.key = key;
    }
}
