/*
 * Restores RegionBean objects by passing the Parcel to RegionBean's Parcel constructor, and
 * supplies RegionBean arrays of a given size.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class RegionBeanCreator implements Parcelable.Creator<RegionBean> {

    @Override
    public RegionBean createFromParcel(Parcel source) {
        return new RegionBean(source);
    }

    @Override
    public RegionBean[] newArray(int size) {
        return new RegionBean[size];
    }
}
