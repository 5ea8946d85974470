/*
 * Recreates ReviewDetailBean objects by handing the Parcel to the bean's Parcel constructor, and
 * creates typed arrays whose slots start out null.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ReviewDetailBeanCreator implements Parcelable.Creator<ReviewDetailBean>{
    @Override
    public ReviewDetailBean createFromParcel(Parcel source) {
        return new ReviewDetailBean(source);
    }

    @Override
    public ReviewDetailBean[] newArray(int size) {
        return new ReviewDetailBean[size];
    }
}
