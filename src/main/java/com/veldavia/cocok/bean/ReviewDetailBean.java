/*
 * One review entry: id, like count, author name and avatar URL, text, a long review time, and int
 * flags for liked and official author. It is parcelled in declaration order, so ReviewInfoBean can
 * carry a typed list of them.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldavia.cocok.base.JsonBean;

public class ReviewDetailBean extends JsonBean implements Parcelable {
    public String id;
    public int like_num;
    public String from_username;
    public String avatar_file_url;
    public String content;
    public long review_time;
    public int is_like;
    public int from_is_official;

    public ReviewDetailBean() {
    }

    public static final Creator<ReviewDetailBean> CREATOR = new ReviewDetailBeanCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order identical to the Parcel constructor. Parcel stores no types, so reading
        // a long where an int was written would shift every later field.
        dest.writeString(this.id);
        dest.writeInt(this.like_num);
        dest.writeString(this.from_username);
        dest.writeString(this.avatar_file_url);
        dest.writeString(this.content);
        dest.writeLong(this.review_time);
        dest.writeInt(this.is_like);
        dest.writeInt(this.from_is_official);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected ReviewDetailBean(Parcel in) {
        this.id = in.readString();
        this.like_num = in.readInt();
        this.from_username = in.readString();
        this.avatar_file_url = in.readString();
        this.content = in.readString();
        this.review_time = in.readLong();
        this.is_like = in.readInt();
        this.from_is_official = in.readInt();
    }

}
