/*
 * Rebuilds Message objects from a Parcel through the bean's Parcel constructor, and makes typed
 * arrays of the requested size.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel factory for Message. It delegates to the bean's Parcel constructor.
 */
final class MessageCreator implements Parcelable.Creator<Message> {
    @Override
    public Message createFromParcel(Parcel source) {
        return new Message(source);
    }

    @Override
    public Message[] newArray(int size) {
        return new Message[size];
    }
}
