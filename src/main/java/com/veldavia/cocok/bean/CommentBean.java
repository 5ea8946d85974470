/*
 * Groups an article's comments. article_id, timestamp and the new_reviews list cross a Parcel,
 * each review going through CommentReviewBean's own parceling. reviews is never written, so it is
 * null on the receiving side.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldavia.cocok.base.JsonBean;

import java.util.List;

public class CommentBean extends JsonBean implements Parcelable {

    public String article_id;
    public long timestamp;          // 时间戳
    public List<CommentReviewBean> new_reviews;

    public ReviewsBean reviews;



    public CommentBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.article_id);
        dest.writeLong(this.timestamp);
        // writeTypedList writes a marker for a null list, and createTypedArrayList turns that
        // marker back into null, so an absent list stays absent.
        dest.writeTypedList(this.new_reviews);
    }

    protected CommentBean(Parcel in) {
        this.article_id = in.readString();
        this.timestamp = in.readLong();
        this.new_reviews = in.createTypedArrayList(CommentReviewBean.CREATOR);
    }

    public static final Parcelable.Creator<CommentBean> CREATOR = new CommentBeanCreator();

    @Override
    public int describeContents() {
        return 0;
    }
}
