/*
 * Holds one contact's name, phone, relationship code, status and expiry flag, and moves them
 * through Parcel, with writeToParcel and the Parcel constructor in the same order. The KEY_
 * constants give JSON key names for name, phone and relationship.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldavia.cocok.base.JsonBean;

public class ContactBean extends JsonBean implements Parcelable {

    /**
     * name:联系人名字
     * phone:联系人电话
     * relationship:与本人关系
     * status: 状态值
     */
    public static final String KEY_NAME = "name";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_RELATIONSHIP = "relationship";


    public String name;
    public String phone;
    public int relationship;
    public int status;
    public int expired; // 是否过期

    public ContactBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeInt(this.relationship);
        dest.writeInt(this.status);
        dest.writeInt(this.expired);
    }

    protected ContactBean(Parcel in) {
        this.name = in.readString();
        this.phone = in.readString();
        this.relationship = in.readInt();
        this.status = in.readInt();
        this.expired = in.readInt();
    }

    public static final Parcelable.Creator<ContactBean> CREATOR = new ContactBeanCreator();

    @Override
    public int describeContents() {
        return 0;
    }
}
