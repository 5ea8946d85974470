/*
 * Rebuilds UserInsuranceBean objects from a Parcel through their Parcel constructor, and allocates
 * typed arrays; a negative size throws NegativeArraySizeException.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class UserInsuranceBeanCreator implements Parcelable.Creator<UserInsuranceBean>{
    @Override
    public UserInsuranceBean createFromParcel(Parcel source) {
        return new UserInsuranceBean(source);
    }

    @Override
    public UserInsuranceBean[] newArray(int size) {
        return new UserInsuranceBean[size];
    }
}
