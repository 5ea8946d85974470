/*
 * Rebuilds VideoBean.VideoInfoBean objects from a Parcel; because they are built without an
 * enclosing VideoBean instance, the nested class must be static.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoInfoBeanCreator implements Parcelable.Creator<VideoBean.VideoInfoBean>{
    @Override
    public VideoBean.VideoInfoBean createFromParcel(Parcel source) {
        return new VideoBean.VideoInfoBean(source);
    }

    @Override
    public VideoBean.VideoInfoBean[] newArray(int size) {
        return new VideoBean.VideoInfoBean[size];
    }
}
