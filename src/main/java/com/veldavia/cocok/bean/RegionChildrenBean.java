/*
 * A child region with the same id, pid, name, enabled and code fields as RegionBean but no nested
 * children. It is Parcelable, so RegionBean can write a list of them.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RegionChildrenBean implements Parcelable {
    public String pid;
    public String id;
    public String name;
    public String code;
    public int enabled;

    public RegionChildrenBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order id, pid, name, enabled, code, which is not the declaration order.
        // The constructor below reads in exactly this order.
        dest.writeString(this.id);
        dest.writeString(this.pid);
        dest.writeString(this.name);
        dest.writeInt(this.enabled);
        dest.writeString(this.code);
    }

    protected RegionChildrenBean(Parcel in) {
        this.id = in.readString();
        this.pid = in.readString();
        this.name = in.readString();
        this.enabled = in.readInt();
        this.code = in.readString();
    }

    public static final Creator<RegionChildrenBean> CREATOR = new RegionChildrenBeanCreator();

    @Override
    public int describeContents() {
        return 0;
    }
}
