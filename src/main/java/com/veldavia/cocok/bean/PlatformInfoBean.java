/*
 * Describes a lending platform or product for display: name, icon, rates, ranges, labels,
 * conditions and detail lines, plus routing data such as url, flowType, merchantCode and
 * productId. It implements Serializable so it can be stored or passed whole, including its lists
 * of Condition and Label.
 */
package com.veldavia.cocok.bean;

import com.veldavia.cocok.base.JsonBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 平台信息
 */
public class PlatformInfoBean extends JsonBean implements Serializable {

    private static final String TAG = "PlatformInfoBean";

    public String name;
    // 通用字段
    public String billNo;
    public String phone;
    public List<Condition> conditins;
    public int status;

    public String icon;
    /**
     * 放款时间
     */
    public String fkTime;
    /**
     * Double rather than double, so completeRate can be null when unset; the rate and range fields
     * below are plain strings.
     */
    public Double completeRate;
    // 通过率
    public String passRate;
    // 金额范围
    public String amountRange;
    // 期限
    public String periodRange;
    // 万日息
    public String dayRate;
    //应用数
    public String applyCnt;
    //推荐text
    public String recommendText;
    public List<Label> labels;//标签列表
    public String desc;
    public ArrayList<Label> outInterestLabels;
    public ArrayList<String> productDetail;
    public String titleRemark;//标题副文案

    public  String url;
    public int flowType;
    public int merchantCode;
    public long productId;
    public String companyName;

    public int joinInsureFlag;

    /**
     * Sets only name; every other field stays null or 0.
     */
    public PlatformInfoBean(String name) {
        this.name = name;
    }

    public PlatformInfoBean() {
    }

    /**
     * Inner, not static: each Condition holds a reference to its enclosing PlatformInfoBean, and
     * Java serialization writes that enclosing object along with it.
     */
    public class Condition implements Serializable {
        public String content;
        public int type;
        public int orderNo;
        public long productId;
    }

    /**
     * Like Condition, an inner class, so serializing a Label also writes its enclosing
     * PlatformInfoBean.
     */
    public class Label implements Serializable {
        public int bgHeight;
        public int bgWidth;
        public String bgUrl;
        public String name;
        public String remark;
        public String location;
    }
}
