/*
 * One page of CommentReviewBean results, with current page, page count, page size and total record
 * count. It is parcelled as four ints followed by the typed list.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldavia.cocok.base.JsonBean;

import java.util.List;

public class ReviewsBean extends JsonBean implements Parcelable {

    public int currentPage;
    public int pageCount;
    public int pageSize;
    public int recordsTotal;
    public List<CommentReviewBean> data;

    public ReviewsBean() {
    }

    public static final Creator<ReviewsBean> CREATOR = new ReviewsBeanCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.currentPage);
        dest.writeInt(this.pageCount);
        dest.writeInt(this.pageSize);
        dest.writeInt(this.recordsTotal);
        // The constructor reads the four ints in this order, then rebuilds the list through
        // CommentReviewBean.CREATOR. A null list comes back as null rather than empty.
        dest.writeTypedList(this.data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected ReviewsBean(Parcel in) {
        this.currentPage = in.readInt();
        this.pageCount = in.readInt();
        this.pageSize = in.readInt();
        this.recordsTotal = in.readInt();
        this.data = in.createTypedArrayList(CommentReviewBean.CREATOR);
    }

}
