/*
 * Supplies the Parcel factory for CommentReplyBean, building each instance through its Parcel
 * constructor and allocating typed arrays of it.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class CommentReplyBeanCreator implements Parcelable.Creator<CommentReplyBean> {
    @Override
    public CommentReplyBean createFromParcel(Parcel source) {
        return new CommentReplyBean(source);
    }

    @Override
    public CommentReplyBean[] newArray(int size) {
        return new CommentReplyBean[size];
    }
}
