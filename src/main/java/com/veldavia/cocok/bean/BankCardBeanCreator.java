/*
 * Supplies the Parcel factory for BankCardBean, building each instance through its Parcel
 * constructor and allocating typed arrays.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class BankCardBeanCreator implements Parcelable.Creator<BankCardBean> {
    @Override
    public BankCardBean createFromParcel(Parcel source) {
        return new BankCardBean(source);
    }

    @Override
    public BankCardBean[] newArray(int size) {
        return new BankCardBean[size];
    }
}
