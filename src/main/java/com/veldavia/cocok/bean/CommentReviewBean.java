/*
 * Holds a top-level comment with its author, text, like data, nested replies as CommentReplyBean
 * items, and a noMore marker. Each nested reply crosses a Parcel through CommentReplyBean's own
 * parceling. writeToParcel and the Parcel constructor share one field order.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldavia.cocok.base.JsonBean;

import java.util.List;

public class CommentReviewBean extends JsonBean implements Parcelable {


    //　评论id
    public String id;
    public String from_uid;
    public int is_like;
    public long review_time;
    public String avatar_file_url;
    public String from_username;
    public String content;
    public int like_num;
    public int from_is_official;

    //　评论下面的回复列表
    public List<CommentReplyBean> replies;


    /**
     * noMore starts at 0 and is parceled, so a value set before sending survives the trip.
     */
    public int noMore = 0;

    public CommentReviewBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.is_like);
        dest.writeLong(this.review_time);
        dest.writeString(this.avatar_file_url);
        dest.writeString(this.from_username);
        dest.writeString(this.from_uid);
        dest.writeInt(this.like_num);
        dest.writeString(this.id);
        dest.writeString(this.content);
        // The reply list sits in the middle of the stream; each reply is written by
        // CommentReplyBean.writeToParcel before noMore follows.
        dest.writeTypedList(this.replies);
        dest.writeInt(this.noMore);
        dest.writeInt(this.from_is_official);
    }

    protected CommentReviewBean(Parcel in) {
        this.is_like = in.readInt();
        this.review_time = in.readLong();
        this.avatar_file_url = in.readString();
        this.from_username = in.readString();
        this.from_uid = in.readString();
        this.like_num = in.readInt();
        this.id = in.readString();
        this.content = in.readString();
        // Rebuilds the replies through CommentReplyBean.CREATOR. This read must stay between
        // content and noMore to match the write order.
        this.replies = in.createTypedArrayList(CommentReplyBean.CREATOR);
        this.noMore = in.readInt();
        this.from_is_official = in.readInt();
    }

    public static final Parcelable.Creator<CommentReviewBean> CREATOR = new CommentReviewBeanCreator();

    @Override
    public int describeContents() {
        return 0;
    }
}
