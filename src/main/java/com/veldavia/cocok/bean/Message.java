/*
 * Wraps a count string and a list of MessageBean items, and flattens both into a Parcel so the
 * list can move between Android components.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldavia.cocok.base.JsonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息
 */
public class Message extends JsonBean implements Parcelable {

    private static final String TAG = "Message";

    public String count;
    public List<MessageBean> message;

    public Message() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.count);
        // writeList writes the list length and then each element, so every element must be of a
        // type Parcel can write.
        dest.writeList(this.message);
    }

    protected Message(Parcel in) {
        this.count = in.readString();
        // readList adds into an existing list rather than creating one, so an empty list is
        // allocated first; MessageBean's class loader lets the elements be rebuilt.
        this.message = new ArrayList<MessageBean>();
        in.readList(this.message, MessageBean.class.getClassLoader());
    }

    public static final Creator<Message> CREATOR = new MessageCreator();

}
