/*
 * Holds one reply under a comment: sender and receiver ids and names, official flags for both,
 * like state and count, text and time. writeToParcel and the Parcel constructor share one field
 * order that starts with the numeric fields and ends with the two official flags.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldavia.cocok.base.JsonBean;

public class CommentReplyBean extends JsonBean implements Parcelable {

    // 回复id
    public String id;
    public int is_like;
    public String from_uid;
    public String to_uid;
    public long review_time;
    public String content;
    public String from_username;
    public String to_username;
    public int like_num;
    public int from_is_official;    // 回复评论者
    public int to_is_official;      // 被回复评论者

    public CommentReplyBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.is_like);
        dest.writeLong(this.review_time);
        dest.writeInt(this.like_num);
        dest.writeString(this.id);
        dest.writeString(this.content);
        dest.writeString(this.from_username);
        dest.writeString(this.to_username);
        dest.writeString(this.from_uid);
        dest.writeString(this.to_uid);
        dest.writeInt(this.from_is_official);
        dest.writeInt(this.to_is_official);
    }

    /**
     * Reads each value in write order. Swapping two readString calls would quietly exchange values
     * such as from_username and to_username, since both are strings and nothing checks them.
     */
    protected CommentReplyBean(Parcel in) {
        this.is_like = in.readInt();
        this.review_time = in.readLong();
        this.like_num = in.readInt();
        this.id = in.readString();
        this.content = in.readString();
        this.from_username = in.readString();
        this.to_username = in.readString();
        this.from_uid = in.readString();
        this.to_uid = in.readString();
        this.from_is_official = in.readInt();
        this.to_is_official = in.readInt();
    }

    public static final Parcelable.Creator<CommentReplyBean> CREATOR = new CommentReplyBeanCreator();

    @Override
    public int describeContents() {
        return 0;
    }
}
