/*
 * Rebuilds UserAccount objects from a Parcel via UserAccount's Parcel constructor, and allocates
 * UserAccount arrays whose entries start as null.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class UserAccountCreator implements Parcelable.Creator<UserAccount>{
    @Override
    public UserAccount createFromParcel(Parcel source) {
        return new UserAccount(source);
    }

    @Override
    public UserAccount[] newArray(int size) {
        return new UserAccount[size];
    }
}
