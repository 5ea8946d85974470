/*
 * Restores PolicyBean objects by handing the Parcel to PolicyBean's Parcel constructor, and
 * creates typed arrays with null slots.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class PolicyBeanCreator implements Parcelable.Creator<PolicyBean>{
    @Override
    public PolicyBean createFromParcel(Parcel source) {
        return new PolicyBean(source);
    }

    @Override
    public PolicyBean[] newArray(int size) {
        return new PolicyBean[size];
    }
}
