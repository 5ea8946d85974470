/*
 * Turns a Parcel into a RealNameBean through that class's Parcel constructor, and makes typed
 * arrays whose entries start as null.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class RealNameBeanCreator implements Parcelable.Creator<RealNameBean>{
    @Override
    public RealNameBean createFromParcel(Parcel source) {
        return new RealNameBean(source);
    }

    @Override
    public RealNameBean[] newArray(int size) {
        return new RealNameBean[size];
    }
}
