/*
 * Describes one queryable credit product for display and purchase: its code, icon, name,
 * conditions, price ranges and colors, SpannableString text and a GradientDrawable for the view,
 * and two PayInfo records, wxProductInfo and zfbProductInfo. The three PRODUCT_CODE constants give
 * known values of code. PayInfo holds one payment configuration with prices, an enabled flag, a
 * time window, insurance amount and period, a pay type and audit fields, each behind a getter and
 * setter.
 */
package com.veldavia.cocok.bean;

import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;

import com.veldavia.cocok.base.JsonBean;

import java.util.List;

public class QueryCreditProductBean extends JsonBean {

    private static final String TAG = "QueryCreditCategoryBean";

    /**
     * Known values that the code field can be compared against.
     */
    public static final String PRODUCT_CODE_RM_BANK_CREDIT = "central_credit";
    public static final String PRODUCT_CODE_MUTIPLY_LOAN = "mutiply_loan";
    public static final String PRODUCT_CODE_CONTACT_REPORT = "contact_report";

    /**
     * A long, so it can hold a millisecond timestamp; an int would wrap after 2147483647 ms, about
     * 24.8 days.
     */
    public long lastQueryTime;

    public String code;
    public String icon;
    public String name;
    public String titleRemark;
    public String conditions;
    /**
     * Prices are floats, so decimals are approximate: 0.1f is stored as about 0.100000001.
     */
    public float priceDafault;
    public float priceMin;
    public float priceMax;
    /**
     * A second min and max pair, stored as given with no check that min is not above max.
     */
    public float randomPriceMin;
    public float randomPriceMax;
    /**
     * SpannableString keeps styling spans attached to the text, so whoever fills content and
     * btnText can style parts of it.
     */
    public SpannableString content;
    public SpannableString btnText;
    public String queryCnt;
    public List<String> littleIcons;
    public String queryReasonPhoto;
    /**
     * Both colors are kept as text, not as color ints.
     */
    public String bgColorMin;
    public String bgColorMax;
    public String wordColor;
    /**
     * Private, unlike most fields here, and reached through the getters and setters below.
     */
    private PayInfo wxProductInfo;
    private PayInfo zfbProductInfo;

    /**
     * A GradientDrawable and an int iconId held alongside the data for the view.
     */
    public GradientDrawable mGradientDrawable;
    public int iconId;



    public List<String> getLittleIcons() {
        return littleIcons;
    }

    public void setLittleIcons(List<String> littleIcons) {
        this.littleIcons = littleIcons;
    }



    public PayInfo getWxProductInfo() {
        return wxProductInfo;
    }

    public void setWxProductInfo(PayInfo wxProductInfo) {
        this.wxProductInfo = wxProductInfo;
    }

    public PayInfo getZfbProductInfo() {
        return zfbProductInfo;
    }

    public void setZfbProductInfo(PayInfo zfbProductInfo) {
        this.zfbProductInfo = zfbProductInfo;
    }

    /**
     * Inner, not static: a PayInfo can only be created through an enclosing QueryCreditProductBean
     * instance; its price fields repeat the outer ones for one payment record.
     */
    public class PayInfo{
        private int id;
        private String code;
        private String name;
        private float priceDafault;
        private float priceMin;
        private float priceMax;
        private float randomPriceMin;
        private float randomPriceMax;
        /**
         * An int rather than a boolean, so any flag value is kept as is.
         */
        private int enabled;
        /**
         * beginTime and endTime are long, while addTime and updateTime below are int and must fit
         * in 32 bits, at most 2147483647.
         */
        private long beginTime;
        private long endTime;
        private int addUser;
        private int addTime;
        private int updateUser;
        private int updateTime;
        /**
         * buyAmount, insureAmount, insurePeriod, insurePeriodType and payType are ints with no
         * range check here.
         */
        private int buyAmount;
        private int insureAmount;
        private int insurePeriod;
        private int insurePeriodType;
        private int payType;

        public int getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public float getPriceDafault() {
            return priceDafault;
        }

        public float getPriceMin() {
            return priceMin;
        }

        public float getPriceMax() {
            return priceMax;
        }

        public float getRandomPriceMin() {
            return randomPriceMin;
        }

        public float getRandomPriceMax() {
            return randomPriceMax;
        }

        public int getEnabled() {
            return enabled;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getAddUser() {
            return addUser;
        }

        public int getAddTime() {
            return addTime;
        }

        public int getUpdateUser() {
            return updateUser;
        }

        public int getUpdateTime() {
            return updateTime;
        }

        public int getPayType() {
            return payType;
        }

        public int getBuyAmount() {
            return buyAmount;
        }

        public int getInsureAmount() {
            return insureAmount;
        }

        public int getInsurePeriod() {
            return insurePeriod;
        }

        public int getInsurePeriodType() {
            return insurePeriodType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPriceDafault(float priceDafault) {
            this.priceDafault = priceDafault;
        }

        public void setPriceMin(float priceMin) {
            this.priceMin = priceMin;
        }

        public void setPriceMax(float priceMax) {
            this.priceMax = priceMax;
        }

        public void setRandomPriceMin(float randomPriceMin) {
            this.randomPriceMin = randomPriceMin;
        }

        public void setRandomPriceMax(float randomPriceMax) {
            this.randomPriceMax = randomPriceMax;
        }

        public void setEnabled(int enabled) {
            this.enabled = enabled;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setAddUser(int addUser) {
            this.addUser = addUser;
        }

        public void setAddTime(int addTime) {
            this.addTime = addTime;
        }

        public void setUpdateUser(int updateUser) {
            this.updateUser = updateUser;
        }

        public void setUpdateTime(int updateTime) {
            this.updateTime = updateTime;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public void setBuyAmount(int buyAmount) {
            this.buyAmount = buyAmount;
        }

        public void setInsureAmount(int insureAmount) {
            this.insureAmount = insureAmount;
        }

        public void setInsurePeriod(int insurePeriod) {
            this.insurePeriod = insurePeriod;
        }

        public void setInsurePeriodType(int insurePeriodType) {
            this.insurePeriodType = insurePeriodType;
        }
    }
}
