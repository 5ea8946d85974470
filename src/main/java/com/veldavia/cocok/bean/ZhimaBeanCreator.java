/*
 * Rebuilds ZhimaBean objects from a Parcel for Android's Parcelable handling, and creates typed
 * arrays of them.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ZhimaBeanCreator implements Parcelable.Creator<ZhimaBean> {

    @Override
    public ZhimaBean createFromParcel(Parcel source) {
        // All reading is left to ZhimaBean's Parcel constructor, so that constructor defines the
        // field order.
        return new ZhimaBean(source);
    }

    @Override
    public ZhimaBean[] newArray(int size) {
        return new ZhimaBean[size];
    }
}
