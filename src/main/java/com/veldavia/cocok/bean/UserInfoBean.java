/*
 * Plain field holder for basic account data, with no behaviour and no Parcel support.
 */
package com.veldavia.cocok.bean;

public class UserInfoBean {

    public String mobile;
    public String sid;
    public String id;
    public String invite_code;
    public String nickname;
}
