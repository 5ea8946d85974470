/*
 * Turns a Parcel back into a DraftsBoxBean by passing it to that class's Parcel constructor, and
 * supplies typed arrays on request.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class DraftsBoxBeanCreator implements Parcelable.Creator<DraftsBoxBean>{

    @Override
    public DraftsBoxBean createFromParcel(Parcel source) {
        return new DraftsBoxBean(source);
    }

    @Override
    public DraftsBoxBean[] newArray(int size) {
        return new DraftsBoxBean[size];
    }
}
