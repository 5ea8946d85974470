/*
 * Result of a jump pre-check: an action code, a popup message, a target url and a param string.
 */
package com.veldavia.cocok.bean;

/**
 * 页面跳转预判
 */
public class PreJudgeBean {

    public int action;
    public String msg;              // 弹窗提示文字
    public String url;             // 跳转页面
    public String param;

}
