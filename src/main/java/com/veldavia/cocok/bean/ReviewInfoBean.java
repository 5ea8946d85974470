/*
 * Pairs a review count with a list of ReviewDetailBean entries and parcels both.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldavia.cocok.base.JsonBean;

import java.util.List;

public class ReviewInfoBean extends JsonBean implements Parcelable{
    public long review_count;
    public List<ReviewDetailBean> detail;

    public static final Creator<ReviewInfoBean> CREATOR = new ReviewInfoBeanCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is written before the count, although the count is declared first. The
        // constructor reads the list, rebuilt through ReviewDetailBean.CREATOR, and then the
        // count.
        dest.writeTypedList(this.detail);
        dest.writeLong(this.review_count);
    }

    public ReviewInfoBean() {
    }

    protected ReviewInfoBean(Parcel in) {
        this.detail = in.createTypedArrayList(ReviewDetailBean.CREATOR);
        this.review_count = in.readLong();
    }


}
