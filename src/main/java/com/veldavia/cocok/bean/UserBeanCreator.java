/*
 * Rebuilds UserBean objects from a Parcel through the bean's Parcel constructor, and makes typed
 * arrays of the requested size.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel factory for UserBean. It delegates to the bean's Parcel constructor.
 */
final class UserBeanCreator implements Parcelable.Creator<UserBean> {
    @Override
    public UserBean createFromParcel(Parcel source) {
        return new UserBean(source);
    }

    @Override
    public UserBean[] newArray(int size) {
        return new UserBean[size];
    }
}
