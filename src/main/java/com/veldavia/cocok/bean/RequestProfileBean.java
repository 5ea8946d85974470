/*
 * Describes one profile item the user is asked to supply: code, display name, icon, order seq,
 * fill way, state ints, and a value and url. The constants are string values a code can be matched
 * against, such as photos, contacts, bank card, location or liveness. "user" is the only
 * lower-case one.
 */
package com.veldavia.cocok.bean;

/**
 * Description: 收集用户的资料
 */

public class RequestProfileBean {
    public int checkFlag;
    public String code;
    public int fillWay;
    public String icon;
    public String profileName;
    public int seq;
    public int source;
    public int status;
    public int type;

    public String value;
    public String url;

    /**
     * Constant names do not always match their values; for example, PROFILE_REAL_NAME holds
     * "PHOTOS". Search by the value when tracing a code.
     */
    public static final String PROFILE_REAL_NAME = "PHOTOS";
    public static final String PROFILE_JOB = "JOBLIVE";
    public static final String PROFILE_EDU_FAMYLIY = "EDUANDFAMILY";
    public static final String PROFILE_CONTACT = "CONTACT";
    public static final String PROFILE_MORE_CONTACT = "MORECONTACT";
    public static final String PROFILE_DEIVCE_CONTACT = "DEVICECONTACT";
    public static final String PROFILE_BANK_CARD = "DEBITCARD";
    public static final String PROFILE_JINDONG = "JINGDONGACCOUNT";
    public static final String PROFILE_LOCATE = "LBS";
    public static final String PROFILE_CARRIER = "MOBILECARRIER";
    public static final String PROFILE_EMAIL = "EMAIL";
    public static final String PROFILE_TAOBAO = "TAOBAOACCOUNT";
    public static final String PROFILE_ZHIMA = "ZHIMA";
    public static final String PROFILE_USER = "user";
    public static final String PROFILE_LIVENESS = "LIVENESS";

}
