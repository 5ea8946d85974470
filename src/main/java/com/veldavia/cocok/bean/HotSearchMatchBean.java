package com.veldavia.cocok.bean;

/**
 * count and user_count are strings, so parse them before comparing; as text, "10" sorts before
 * "9".
 */
public class HotSearchMatchBean {

    public String id;
    public String keyword;
    public String count;
    public String user_count;

}
