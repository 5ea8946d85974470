/*
 * Rebuilds CommentReviewBean objects from a Parcel by handing it to the bean's Parcel constructor,
 * and makes sized arrays for array reads.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class CommentReviewBeanCreator implements Parcelable.Creator<CommentReviewBean>{
    @Override
    public CommentReviewBean createFromParcel(Parcel source) {
        return new CommentReviewBean(source);
    }

    @Override
    public CommentReviewBean[] newArray(int size) {
        return new CommentReviewBean[size];
    }
}
