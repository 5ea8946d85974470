/*
 * Rebuilds JobBean instances from a Parcel via JobBean's Parcel constructor, and creates JobBean
 * arrays of the requested size.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class JobBeanCreator implements Parcelable.Creator<JobBean> {
    @Override
    public JobBean createFromParcel(Parcel source) {
        return new JobBean(source);
    }

    @Override
    public JobBean[] newArray(int size) {
        return new JobBean[size];
    }
}
