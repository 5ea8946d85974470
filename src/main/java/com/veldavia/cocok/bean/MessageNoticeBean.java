/*
 * One system notice entry: its creation time, its text and a noMore flag that starts at 0.
 */
package com.veldavia.cocok.bean;

public class MessageNoticeBean {

    public long create_time;
    public String content;
    public int noMore = 0;      // 标识是否有更多

}
