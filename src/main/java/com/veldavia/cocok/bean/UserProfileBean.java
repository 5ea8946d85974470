/*
 * Carries a user's public profile (display name, id, avatar, location, age, gender and edit
 * permissions), parsed as a JsonBean and passed between components as a Parcelable. writeToParcel
 * and the Parcel constructor use the same sequence, which starts with avatarFileUrl rather than
 * following the declaration order.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldavia.cocok.base.JsonBean;

public class UserProfileBean extends JsonBean implements Parcelable {


    public String nickname;
    public String constellation;
    public String cocokId;
    public String avatarFileUrl;
    public String birthday;
    public String provinceName;
    public String cityName;
    public String profile;
    /**
     * Integer flags used as booleans; how they are set is not decided in this class.
     */
    public int cocokIdModified;
    public int age;
    public int canNameModify;
    public String nameNotModidyReason;
    /**
     * Defaults to 1 only for beans built with the no-arg constructor; a parcelled bean takes
     * whatever value was written.
     */
    public int gender = 1;


    public UserProfileBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order: avatar, nickname, id, gender, birthday, constellation, location, profile, age,
     * then the three modification fields. The Parcel constructor must follow it exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avatarFileUrl);
        dest.writeString(this.nickname);
        dest.writeString(this.cocokId);
        dest.writeInt(this.gender);
        dest.writeString(this.birthday);
        dest.writeString(this.constellation);
        dest.writeString(this.provinceName);
        dest.writeString(this.cityName);
        dest.writeString(this.profile);
        dest.writeInt(this.age);

        dest.writeInt(this.cocokIdModified);
        dest.writeInt(this.canNameModify);
        dest.writeString(this.nameNotModidyReason);
    }

    protected UserProfileBean(Parcel in) {
        this.avatarFileUrl = in.readString();
        this.nickname = in.readString();
        this.cocokId = in.readString();
        this.gender = in.readInt();
        this.birthday = in.readString();
        this.constellation = in.readString();
        this.provinceName = in.readString();
        this.cityName = in.readString();
        this.profile = in.readString();
        this.age = in.readInt();
        this.cocokIdModified = in.readInt();
        this.canNameModify = in.readInt();
        this.nameNotModidyReason = in.readString();
    }

    public static final Creator<UserProfileBean> CREATOR = new UserProfileBeanCreator();
}
