/*
 * Holds one job record of a user: the company name, phone and address with province, city and
 * district ids and names, the position and income rank, audit fields for who added or updated it
 * and when, and a completed flag. It implements Parcelable so it can pass between Android
 * components. writeToParcel flattens every field in a fixed order, and the protected Parcel
 * constructor reads them back in that same order, so the two must always be changed together.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class JobBean implements Parcelable {
    public String addChannel;
    public String addProduct;
    public long addTime;
    public int addUser;
    public String companyAddr;
    public int companyAddrCity;
    public String companyAddrCityName;
    public int companyAddrDistrict;
    public String companyAddrDistrictName;
    public int companyAddrProvince;
    public String companyAddrProvinceName;
    public String companyName;
    public int companyProperty;
    public String companyTel;
    public String companyTelArea;
    public int expired;
    public int id;
    public int incomeRankId;
    public String incomeRankName;
    public int positionCategoryId;
    public String positionCategoryName;
    public int positionId;
    public String positionName;
    public int status;
    public long updateTime;
    public int updateUser;
    public int userId;
    public boolean completed;


    /**
     * Leaves every field at its default (null, 0 or false), so callers can fill fields one by one.
     */
    public JobBean(){}


    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    /**
     * This write order is a contract with the Parcel constructor below: adding, removing or
     * reordering a field on one side only shifts every later read onto the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.addChannel);
        dest.writeString(this.addProduct);
        dest.writeLong(this.addTime);
        dest.writeInt(this.addUser);
        dest.writeString(this.companyAddr);
        dest.writeInt(this.companyAddrCity);
        dest.writeString(this.companyAddrCityName);
        dest.writeInt(this.companyAddrDistrict);
        dest.writeString(this.companyAddrDistrictName);
        dest.writeInt(this.companyAddrProvince);
        dest.writeString(this.companyAddrProvinceName);
        dest.writeString(this.companyName);
        dest.writeInt(this.companyProperty);
        dest.writeString(this.companyTel);
        dest.writeString(this.companyTelArea);
        dest.writeInt(this.expired);
        dest.writeInt(this.id);
        dest.writeInt(this.incomeRankId);
        dest.writeString(this.incomeRankName);
        dest.writeInt(this.positionCategoryId);
        dest.writeString(this.positionCategoryName);
        dest.writeInt(this.positionId);
        dest.writeString(this.positionName);
        dest.writeInt(this.status);
        dest.writeLong(this.updateTime);
        dest.writeInt(this.updateUser);
        dest.writeInt(this.userId);
        // completed is stored as one byte: 1 for true, 0 for false.
        dest.writeByte(this.completed ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; each string, int and long must
     * line up one for one.
     */
    protected JobBean(Parcel in) {
        this.addChannel = in.readString();
        this.addProduct = in.readString();
        this.addTime = in.readLong();
        this.addUser = in.readInt();
        this.companyAddr = in.readString();
        this.companyAddrCity = in.readInt();
        this.companyAddrCityName = in.readString();
        this.companyAddrDistrict = in.readInt();
        this.companyAddrDistrictName = in.readString();
        this.companyAddrProvince = in.readInt();
        this.companyAddrProvinceName = in.readString();
        this.companyName = in.readString();
        this.companyProperty = in.readInt();
        this.companyTel = in.readString();
        this.companyTelArea = in.readString();
        this.expired = in.readInt();
        this.id = in.readInt();
        this.incomeRankId = in.readInt();
        this.incomeRankName = in.readString();
        this.positionCategoryId = in.readInt();
        this.positionCategoryName = in.readString();
        this.positionId = in.readInt();
        this.positionName = in.readString();
        this.status = in.readInt();
        this.updateTime = in.readLong();
        this.updateUser = in.readInt();
        this.userId = in.readInt();
        // Any non-zero byte reads back as true, so a written 1 becomes true and 0 becomes false.
        this.completed = in.readByte() != 0;
    }

    /**
     * Android requires a public static CREATOR field on a Parcelable class to rebuild instances
     * from a Parcel.
     */
    public static final Creator<JobBean> CREATOR = new JobBeanCreator();

}
