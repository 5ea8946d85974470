/*
 * Holds a set of web page URLs and a switch value, read and written through getters and setters.
 * The switch value is bound to the JSON key switch through the JSONField annotation, because
 * switch is a Java keyword and cannot be a field name.
 */
package com.veldavia.cocok.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class H5UrlBean {

    /**
     * Without this name mapping, fastjson would match the field only to a key named switchX.
     */
    @JSONField(name = "switch")
    private String switchX;
    /**
     * newsUrl, centralCreditEntranceUrl and paymentPageUrl are public while the other URLs are
     * private, so these three can also be read and changed without their accessors.
     */
    public String newsUrl; // 资讯
    private String overtimePayUrl; // 逾期还款
    private String overtimeBuyUrl; // 逾期保险购买
    private String overtimeInsureListUrl; // 逾期保险购列表
    private String overtimeInsurePicUrl;
    public String centralCreditEntranceUrl; // 风控报表购买
    private String contactUsURL;    // 联系我们
    private String bankListURL;    // 银行卡支持列表
    private String flowBillListUrl; // 账单流水
    private String accountURL;    // 我的账户
    public String paymentPageUrl;


    /**
     * Each getter returns its stored value unchanged, and a field that was never set returns null.
     */
    public String getAccountURL() {
        return accountURL;
    }

    public String getBankListURL() {
        return bankListURL;
    }

    public String getCentralCreditEntranceUrl() {
        return centralCreditEntranceUrl;
    }

    public String getContactUsURL() {
        return contactUsURL;
    }

    public String getFlowBillListUrl() {
        return flowBillListUrl;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public String getOvertimeBuyUrl() {
        return overtimeBuyUrl;
    }

    public String getOvertimeInsureListUrl() {
        return overtimeInsureListUrl;
    }

    public String getOvertimeInsurePicUrl() {
        return overtimeInsurePicUrl;
    }

    public String getOvertimePayUrl() {
        return overtimePayUrl;
    }

    public String getPaymentPageUrl() {
        return paymentPageUrl;
    }

    /**
     * Returns the switch as the raw string it holds; nothing here turns it into a boolean.
     */
    public String getSwitchX() {
        return switchX;
    }

    /**
     * The setters store values as given, with no null, empty or format checks.
     */
    public void setAccountURL(String accountURL) {
        this.accountURL = accountURL;
    }

    public void setBankListURL(String bankListURL) {
        this.bankListURL = bankListURL;
    }

    public void setCentralCreditEntranceUrl(String centralCreditEntranceUrl) {
        this.centralCreditEntranceUrl = centralCreditEntranceUrl;
    }

    public void setContactUsURL(String contactUsURL) {
        this.contactUsURL = contactUsURL;
    }

    public void setFlowBillListUrl(String flowBillListUrl) {
        this.flowBillListUrl = flowBillListUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public void setOvertimeBuyUrl(String overtimeBuyUrl) {
        this.overtimeBuyUrl = overtimeBuyUrl;
    }

    public void setOvertimeInsureListUrl(String overtimeInsureListUrl) {
        this.overtimeInsureListUrl = overtimeInsureListUrl;
    }

    public void setOvertimeInsurePicUrl(String overtimeInsurePicUrl) {
        this.overtimeInsurePicUrl = overtimeInsurePicUrl;
    }

    public void setOvertimePayUrl(String overtimePayUrl) {
        this.overtimePayUrl = overtimePayUrl;
    }

    public void setPaymentPageUrl(String paymentPageUrl) {
        this.paymentPageUrl = paymentPageUrl;
    }

    public void setSwitchX(String switchX) {
        this.switchX = switchX;
    }
}
