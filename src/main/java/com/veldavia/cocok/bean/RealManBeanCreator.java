/*
 * Rebuilds RealManBean values from a Parcel using the bean's Parcel constructor, and allocates
 * RealManBean arrays sized by the caller.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class RealManBeanCreator implements Parcelable.Creator<RealManBean> {
    @Override
    public RealManBean createFromParcel(Parcel source) {
        return new RealManBean(source);
    }

    @Override
    public RealManBean[] newArray(int size) {
        return new RealManBean[size];
    }
}
