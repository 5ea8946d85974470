/*
 * Supplies the Parcel factory for CommentBean, building each instance through its Parcel
 * constructor and allocating typed arrays.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class CommentBeanCreator implements Parcelable.Creator<CommentBean> {
    @Override
    public CommentBean createFromParcel(Parcel source) {
        return new CommentBean(source);
    }

    @Override
    public CommentBean[] newArray(int size) {
        return new CommentBean[size];
    }
}
