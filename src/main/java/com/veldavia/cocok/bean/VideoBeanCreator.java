/*
 * Turns a Parcel into a VideoBean through VideoBean's Parcel constructor, and makes VideoBean
 * arrays whose slots start out null.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoBeanCreator implements Parcelable.Creator<VideoBean>{
    @Override
    public VideoBean createFromParcel(Parcel source) {
        return new VideoBean(source);
    }

    @Override
    public VideoBean[] newArray(int size) {
        return new VideoBean[size];
    }
}
