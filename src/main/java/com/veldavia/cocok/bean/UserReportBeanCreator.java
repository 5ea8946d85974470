/*
 * Rebuilds UserReportBean objects from a Parcel via the bean's Parcel constructor, and allocates
 * UserReportBean arrays of the caller's chosen length.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class UserReportBeanCreator implements Parcelable.Creator<UserReportBean> {
    @Override
    public UserReportBean createFromParcel(Parcel source) {
        return new UserReportBean(source);
    }

    @Override
    public UserReportBean[] newArray(int size) {
        return new UserReportBean[size];
    }
}
