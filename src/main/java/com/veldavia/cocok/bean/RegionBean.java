/*
 * A region node with code, id, parent id pid, name, an enabled flag and a list of child regions.
 * It serves as an indexablerv entity indexed by name, and it is parcelled together with its
 * children.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import me.yokeyword.indexablerv.IndexableEntity;

public class RegionBean implements IndexableEntity, Parcelable {
    public String code;
    public String id;
    public String pid;
    public String name;
    public int enabled;
    public List<RegionChildrenBean> children;

    /**
     * The index field is the name itself. setFieldIndexBy overwrites name, so whatever the
     * indexing library sets replaces the stored name.
     */
    @Override
    public String getFieldIndexBy() {
        return name;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        this.name = indexField;
    }

    /**
     * The pinyin value is dropped; nothing stores it.
     */
    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.pid);
        dest.writeString(this.name);
        dest.writeInt(this.enabled);
        dest.writeString(this.code);
        // Children are written as a typed list and read back through RegionChildrenBean.CREATOR. A
        // null list is written as null and comes back as null.
        dest.writeTypedList(this.children);
    }

    public RegionBean() {
    }

    protected RegionBean(Parcel in) {
        this.id = in.readString();
        this.pid = in.readString();
        this.name = in.readString();
        this.enabled = in.readInt();
        this.code = in.readString();
        this.children = in.createTypedArrayList(RegionChildrenBean.CREATOR);
    }

    public static final Creator<RegionBean> CREATOR = new RegionBeanCreator();
}
