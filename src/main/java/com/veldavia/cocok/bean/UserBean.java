/*
 * A user record: username, invite code, an education degree with a verified flag and verify time,
 * and the last and previous login channel, IP, time and product version. It also holds marriage,
 * password and house status ints. writeToParcel and the Parcel constructor copy all sixteen fields
 * in declaration order.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldavia.cocok.base.JsonBean;

public class UserBean extends JsonBean implements Parcelable {
    private static final String TAG = "UserBean";

    public String username;
    public String inviteCode;

    public int eduDegree;
    public int eduDegreeVerified;
    public long eduDegreeVerifyTime;

    /**
     * The last and prev groups each hold a channel, IP, time and product version. The time fields
     * are longs, so they must be written with writeLong and read with readLong.
     */
    public String lastChannel;
    public String lastLoginIp;
    public long lastLoginTime;
    public String lastProductVersion;
    public String prevChannel;
    public String prevLoginIp;
    public long prevLoginTime;
    public String prevProductVersion;
    public int marryStatus;
    public int hasPassword;
    public int houseStatus;

    public UserBean() {
    }

    // Parcelable 支持

    public static final Creator<UserBean> CREATOR = new UserBeanCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings, ints and longs are interleaved here. Parcel stores no types, so every read in
        // the constructor must use the same kind and sequence; one mismatch shifts all following
        // fields.
        dest.writeString(this.username);
        dest.writeString(this.inviteCode);
        dest.writeInt(this.eduDegree);
        dest.writeInt(this.eduDegreeVerified);
        dest.writeLong(this.eduDegreeVerifyTime);
        dest.writeString(this.lastChannel);
        dest.writeString(this.lastLoginIp);
        dest.writeLong(this.lastLoginTime);
        dest.writeString(this.lastProductVersion);
        dest.writeString(this.prevChannel);
        dest.writeString(this.prevLoginIp);
        dest.writeLong(this.prevLoginTime);
        dest.writeString(this.prevProductVersion);
        dest.writeInt(this.marryStatus);
        dest.writeInt(this.hasPassword);
        dest.writeInt(this.houseStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected UserBean(Parcel in) {
        this.username = in.readString();
        this.inviteCode = in.readString();
        this.eduDegree = in.readInt();
        this.eduDegreeVerified = in.readInt();
        this.eduDegreeVerifyTime = in.readLong();
        this.lastChannel = in.readString();
        this.lastLoginIp = in.readString();
        this.lastLoginTime = in.readLong();
        this.lastProductVersion = in.readString();
        this.prevChannel = in.readString();
        this.prevLoginIp = in.readString();
        this.prevLoginTime = in.readLong();
        this.prevProductVersion = in.readString();
        this.marryStatus = in.readInt();
        this.hasPassword = in.readInt();
        this.houseStatus = in.readInt();
    }

}
