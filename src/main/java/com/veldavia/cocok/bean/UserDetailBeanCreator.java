/*
 * Restores UserDetailBean objects by handing the Parcel to the bean's Parcel constructor, and
 * supplies typed arrays of the requested size.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class UserDetailBeanCreator implements Parcelable.Creator<UserDetailBean>{

    @Override
    public UserDetailBean createFromParcel(Parcel source) {
        return new UserDetailBean(source);
    }

    @Override
    public UserDetailBean[] newArray(int size) {
        return new UserDetailBean[size];
    }
}
