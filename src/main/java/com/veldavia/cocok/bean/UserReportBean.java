/*
 * Represents one user report entry with status, period, time range and identity fields, parsed as
 * a JsonBean and sent across components as a Parcelable. isExpired turns the integer expiry flag
 * into a boolean. writeToParcel and the Parcel constructor follow the declaration order one to
 * one, and the static constants give the numeric codes for report and payment states.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldavia.cocok.base.JsonBean;

public class UserReportBean extends JsonBean implements Parcelable {

    public int status;
    public String reportId;
    public int periodType;
    public int period;
    public String productName;
    public long beginTime;
    public long endTime;
    public long createTime;
    /**
     * Kept as an int so it maps directly from the data source; the isExpired method gives the
     * boolean view.
     */
    public int isExpired;
    public String name;
    public String idCard;

    /**
     * REPORT_STATUS_EXPIRED shares the value 1 used by isExpired; the PAYMENT_STATUS_* codes run
     * from 0 to 3.
     */
    public static final int REPORT_STATUS_EXPIRED=1;
    public static final int PAYMENT_STATUS_UNPAID=0;
    public static final int PAYMENT_STATUS_SUCCESS=1;
    public static final int PAYMENT_STATUS_PROCESSING=2;
    public static final int PAYMENT_STATUS_INVALID=3;





    /**
     * Only the exact value 1 counts as expired; 0 and any other number return false.
     */
    public boolean isExpired(){
    return isExpired==1;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in declaration order; the Parcel constructor reads them back in that same
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.reportId);
        dest.writeInt(this.periodType);
        dest.writeInt(this.period);
        dest.writeString(this.productName);
        dest.writeLong(this.beginTime);
        dest.writeLong(this.endTime);
        dest.writeLong(this.createTime);
        dest.writeInt(this.isExpired);
        dest.writeString(this.name);
        dest.writeString(this.idCard);
    }

    public UserReportBean() {
    }

    protected UserReportBean(Parcel in) {
        this.status = in.readInt();
        this.reportId = in.readString();
        this.periodType = in.readInt();
        this.period = in.readInt();
        this.productName = in.readString();
        this.beginTime = in.readLong();
        this.endTime = in.readLong();
        this.createTime = in.readLong();
        this.isExpired = in.readInt();
        this.name = in.readString();
        this.idCard = in.readString();

    }

    public static final Parcelable.Creator<UserReportBean> CREATOR = new UserReportBeanCreator();
}
