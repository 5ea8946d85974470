/*
 * Holds an overall status, a userId, and three groups of check fields (faceCheck, faceIdcardCheck,
 * liveCheck), each an int result, a long time and an int expired flag. writeToParcel flattens
 * these into a Parcel, and the Parcel constructor rebuilds them in the identical sequence: userId
 * first and status last.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RealManBean implements Parcelable {
    public int status;
    public int faceCheck;
    public long faceCheckTime;
    public int faceCheckExpired;
    public int faceIdcardCheck;
    public long faceIdcardCheckTime;
    public int faceIdcardCheckExpired;
    public int liveCheck;
    public long liveCheckTime;
    public int liveCheckExpired;
    public String userId;

    public RealManBean() {
    }


    public static final Creator<RealManBean> CREATOR = new RealManBeanCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is not the declaration order. The Parcel constructor must read userId, then
        // the faceCheck, faceIdcardCheck and liveCheck triples, then status, exactly as written
        // here. Parcel stores no field names, so a read out of step puts later values into the
        // wrong fields.
        dest.writeString(this.userId);
        dest.writeInt(this.faceCheck);
        dest.writeLong(this.faceCheckTime);
        dest.writeInt(this.faceCheckExpired);
        dest.writeInt(this.faceIdcardCheck);
        dest.writeLong(this.faceIdcardCheckTime);
        dest.writeInt(this.faceIdcardCheckExpired);
        dest.writeInt(this.liveCheck);
        dest.writeLong(this.liveCheckTime);
        dest.writeInt(this.liveCheckExpired);
        dest.writeInt(this.status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected RealManBean(Parcel in) {
        this.userId = in.readString();
        this.faceCheck = in.readInt();
        this.faceCheckTime = in.readLong();
        this.faceCheckExpired = in.readInt();
        this.faceIdcardCheck = in.readInt();
        this.faceIdcardCheckTime = in.readLong();
        this.faceIdcardCheckExpired = in.readInt();
        this.liveCheck = in.readInt();
        this.liveCheckTime = in.readLong();
        this.liveCheckExpired = in.readInt();
        this.status = in.readInt();
    }

}
