/*
 * Rebuilds RegionChildrenBean objects from a Parcel via their Parcel constructor, and allocates
 * typed arrays, null-filled, of the length the caller asks for.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class RegionChildrenBeanCreator implements Parcelable.Creator<RegionChildrenBean>{
    @Override
    public RegionChildrenBean createFromParcel(Parcel source) {
        return new RegionChildrenBean(source);
    }

    @Override
    public RegionChildrenBean[] newArray(int size) {
        return new RegionChildrenBean[size];
    }
}
