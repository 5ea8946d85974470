/*
 * Holds the carrier-verification state, a password string and expired and isAuthorized ints, and
 * flattens it into a Parcel so it can pass between Android components.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldavia.cocok.base.JsonBean;

/**
 * 运营商认证 的信息
 */
public class MobileCarrierBean extends JsonBean implements Parcelable {

    private static final String TAG = "MobileCarrierBean";
    public String password;
    public int expired;
    public int isAuthorized;

    public MobileCarrierBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is password, expired, isAuthorized; the Parcel constructor must read in exactly
        // this order or the values shift into the wrong fields.
        dest.writeString(this.password);
        dest.writeInt(this.expired);
        dest.writeInt(this.isAuthorized);
    }

    protected MobileCarrierBean(Parcel in) {
        this.password = in.readString();
        this.expired = in.readInt();
        this.isAuthorized = in.readInt();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<MobileCarrierBean> CREATOR = new MobileCarrierBeanCreator();

}
