/*
 * Turns a Parcel back into a ReviewsBean through that class's Parcel constructor, and makes
 * ReviewsBean arrays of a given size.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ReviewsBeanCreator implements Parcelable.Creator<ReviewsBean>{

    @Override
    public ReviewsBean createFromParcel(Parcel source) {
        return new ReviewsBean(source);
    }

    @Override
    public ReviewsBean[] newArray(int size) {
        return new ReviewsBean[size];
    }
}
