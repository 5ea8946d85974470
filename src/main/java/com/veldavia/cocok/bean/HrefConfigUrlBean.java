/*
 * Holds a subset of the URL fields that also appear in H5UrlBean, with matching getters and
 * setters. newsUrl, paymentPageUrl and centralCreditEntranceUrl are public, while the overtime
 * URLs are private.
 */
package com.veldavia.cocok.bean;

public class HrefConfigUrlBean {

    /**
     * Because these three fields are public, code can read or change them directly, bypassing the
     * getters and setters below.
     */
    public String newsUrl;
    public String paymentPageUrl;
    public String centralCreditEntranceUrl;
    private String overtimePayUrl;
    private String overtimeBuyUrl;
    private String overtimeInsureListUrl;
    private String overtimeInsurePicUrl;

    /**
     * The getters return stored values unchanged, so a URL that was never set comes back as null.
     */
    public String getCentralCreditEntranceUrl() {
        return centralCreditEntranceUrl;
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
     * The setters overwrite without checks, so an empty string replaces an existing URL as it is.
     */
    public void setCentralCreditEntranceUrl(String centralCreditEntranceUrl) {
        this.centralCreditEntranceUrl = centralCreditEntranceUrl;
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
}
