/*
 * Holds a user id and a float balance, parcelled as an int followed by a float.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldavia.cocok.base.JsonBean;

public class UserAccount extends JsonBean implements Parcelable {
    public int userId;
    public float balance;

    public UserAccount() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userId);
        // The constructor below reads userId, then balance, mirroring this order. A new field must
        // be placed at the same point in both methods.
        dest.writeFloat(this.balance);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Parcelable 支持
    public static final Creator<UserAccount> CREATOR = new UserAccountCreator();

    protected UserAccount(Parcel in) {
        this.userId = in.readInt();
        this.balance = in.readFloat();
    }

}
