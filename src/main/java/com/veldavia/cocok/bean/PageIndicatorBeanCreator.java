/*
 * Rebuilds PageIndicatorBean objects from a Parcel through the bean's own Parcel constructor, and
 * provides empty typed arrays of a given length.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class PageIndicatorBeanCreator implements Parcelable.Creator<PageIndicatorBean> {
    @Override
    public PageIndicatorBean createFromParcel(Parcel source) {
        return new PageIndicatorBean(source);
    }

    @Override
    public PageIndicatorBean[] newArray(int size) {
        return new PageIndicatorBean[size];
    }
}
