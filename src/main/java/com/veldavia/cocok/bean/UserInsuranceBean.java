/*
 * Describes one insurance policy record, including amounts, display strings, links and a status
 * code. The USER_INSURANCE_STATUS_* constants list the values that status takes. The bean is
 * Parcelable, and writeToParcel and the Parcel constructor share a field order that differs from
 * the declaration order. That means a field's position in the parcel has to be kept in step in
 * both methods, not matched to where it is declared.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInsuranceBean implements Parcelable {

    public long insureId;//保单ID
    public String productName;//保险产品名称
    public String nid;//保单号
    public float buyAmount;//投保金额,
    public String buyTimeStr;
    public float insureAmount;//担保金额
    public String insurePeriodStr;
    public String url;
    public String icon;
    /**
     * Holds one of the USER_INSURANCE_STATUS_* values declared at the bottom of this class.
     */
    public int status;//see USER_INSURANCE_STATUS_*
    public String statusRemark;

    public String claimUrl;//理赔链接
    public long productId;
    public String insureName;
    public long applyTime;
    public String applyTimeStr;




    public UserInsuranceBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in a fixed order (for example, insureId comes after claimUrl); the Parcel constructor
     * must read in the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.productName);
        dest.writeString(this.nid);
        dest.writeFloat(this.buyAmount);
        dest.writeFloat(this.insureAmount);
        dest.writeString(this.url);
        dest.writeString(this.icon);
        dest.writeInt(this.status);
        dest.writeString(this.claimUrl);
        dest.writeLong(this.insureId);
        dest.writeLong(this.productId);
        dest.writeString(this.statusRemark);
        dest.writeString(this.insurePeriodStr);
        dest.writeString(this.insureName);
        dest.writeLong(this.applyTime);
        dest.writeString(this.applyTimeStr);
        dest.writeString(this.buyTimeStr);
    }

    /**
     * Mirrors writeToParcel field by field; the floats and longs must be read with matching types,
     * or the parcel cursor drifts for every later field.
     */
    protected UserInsuranceBean(Parcel in) {
        this.productName = in.readString();
        this.nid = in.readString();
        this.buyAmount = in.readFloat();
        this.insureAmount = in.readFloat();
        this.url = in.readString();
        this.icon = in.readString();
        this.status = in.readInt();
        this.claimUrl = in.readString();
        this.insureId = in.readLong();
        this.productId = in.readLong();
        this.statusRemark = in.readString();
        this.insurePeriodStr = in.readString();
        this.insureName = in.readString();
        this.applyTime = in.readLong();
        this.applyTimeStr = in.readString();
        this.buyTimeStr = in.readString();
    }

    public static final Creator<UserInsuranceBean> CREATOR = new UserInsuranceBeanCreator();

    /**
     * Status codes 0 to 9 split into payment states and claim states; only the meanings given
     * beside each constant are documented here.
     */
    public static final int USER_INSURANCE_STATUS_PAID_NO = 0;//支付失败
    public static final int USER_INSURANCE_STATUS_PAID_SUCCESS = 1;//支付成功
    public static final int USER_INSURANCE_STATUS_CLAIMS_PROCESS = 2;//理赔中
    public static final int USER_INSURANCE_STATUS_CLAIMS_PASS = 3;//理赔通过
    public static final int USER_INSURANCE_STATUS_CLAIMS_REFUSE = 4;//理赔不通过
    public static final int USER_INSURANCE_STATUS_CLAIMS_CPMPLETED = 5;//理赔完成
    public static final int USER_INSURANCE_STATUS_PAID_OVERDUE = 6;//支付过期
    public static final int USER_INSURANCE_STATUS_CLAIMS_OVERDUE = 7;//理赔过期
    public static final int USER_INSURANCE_STATUS_CLAIMS_CAN_APPLY = 8;
    public static final int USER_INSURANCE_STATUS_PAID_PROCESS = 9;//支付中

}
