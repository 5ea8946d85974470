/*
 * Holds one live address record: the street address, phone and area code, province, city and
 * district as int ids plus display names, a remark, status and expired ints, and audit fields for
 * who added or updated it and when.
 */
package com.veldavia.cocok.bean;

public class LiveAddressBean {
    public String addChannel;
    public String addProduct;
    public long addTime;
    public int addUser;
    public String address;
    public int city;
    public String cityName;
    public int district;
    public String districtName;
    public int expired;
    public int id;
    public int province;
    public String provinceName;
    public String remark;
    public int status;
    public String tel;
    public String telArea;
    public long updateTime;
    public int updateUser;
    public int userId;
}
