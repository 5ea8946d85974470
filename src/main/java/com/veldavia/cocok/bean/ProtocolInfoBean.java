/*
 * One protocol entry with its name and url, plus forceFlag and defaultFlag for how its checkbox is
 * checked.
 */
package com.veldavia.cocok.bean;

/**
 * 协议信息实体类
 */
public class ProtocolInfoBean {

    private static final String TAG = "LoginProtocolInfoBean";

    public String name;
    public String url;
    public int forceFlag;                    //是否强制选中
    public int defaultFlag;                  //默认选中方式
}
