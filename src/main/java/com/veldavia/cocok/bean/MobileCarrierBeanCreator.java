/*
 * Recreates MobileCarrierBean objects by passing the Parcel to their Parcel constructor, and
 * allocates MobileCarrierBean arrays; a negative size throws NegativeArraySizeException.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class MobileCarrierBeanCreator implements Parcelable.Creator<MobileCarrierBean> {
    @Override
    public MobileCarrierBean createFromParcel(Parcel source) {
        return new MobileCarrierBean(source);
    }

    @Override
    public MobileCarrierBean[] newArray(int size) {
        return new MobileCarrierBean[size];
    }
}
