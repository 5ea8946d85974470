/*
 * Recreates UserProfileBean objects by passing the Parcel to UserProfileBean's Parcel constructor,
 * and creates typed arrays with null slots on request.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class UserProfileBeanCreator implements Parcelable.Creator<UserProfileBean> {
    @Override
    public UserProfileBean createFromParcel(Parcel source) {
        return new UserProfileBean(source);
    }

    @Override
    public UserProfileBean[] newArray(int size) {
        return new UserProfileBean[size];
    }
}
