/*
 * Rebuilds ReviewInfoBean objects from a Parcel through ReviewInfoBean's Parcel constructor, and
 * allocates typed arrays of the requested length.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ReviewInfoBeanCreator implements Parcelable.Creator<ReviewInfoBean>{
    @Override
    public ReviewInfoBean createFromParcel(Parcel source) {
        return new ReviewInfoBean(source);
    }

    @Override
    public ReviewInfoBean[] newArray(int size) {
        return new ReviewInfoBean[size];
    }
}
