/*
 * Models a user's Zhima credit entry with identity, status, score and an expiry flag. It is parsed
 * as a JsonBean and passed between components as a Parcelable. getShowStr chooses the display text
 * from status, score and scoreMsg. isExpired turns the integer flag into a boolean, and
 * writeToParcel and the Parcel constructor share one field order.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.veldavia.cocok.base.JsonBean;

public class ZhimaBean extends JsonBean implements Parcelable {


    public String idCard;
    public String name;
    public int status;
    public int skipStatus;
    public String url;
    public String openId;
    public int score;
    public String scoreMsg;
    public int expired;

    /**
     * Status 0 gives a fixed prompt string. Otherwise a non-zero score wins: a score of 650 shows
     * as "650分". When the score is 0, the result is scoreMsg, and a null or empty message becomes
     * an empty string.
     */
    public String getShowStr(){
        if(status==0){
            return "去认证";
        }else {
            String showStr = scoreMsg;
            if (TextUtils.isEmpty(showStr)) {
                showStr = "";
            }
            return score!=0?score+"分":showStr;
        }
    }

    /**
     * Only 1 counts as expired, the same value UserDetailBean uses for FLAG_USER_DETAIL_EXPIRED.
     */
    public boolean isExpired(){
        return expired==1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * url is written last, after expired, and the Parcel constructor reads it last in the same
     * way.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.idCard);
        dest.writeString(this.name);
        dest.writeInt(this.status);
        dest.writeInt(this.skipStatus);
        dest.writeString(this.openId);
        dest.writeInt(this.score);
        dest.writeString(this.scoreMsg);
        dest.writeInt(this.expired);
        dest.writeString(this.url);
    }

    public ZhimaBean() {
    }

    protected ZhimaBean(Parcel in) {
        this.idCard = in.readString();
        this.name = in.readString();
        this.status = in.readInt();
        this.skipStatus = in.readInt();
        this.openId = in.readString();
        this.score = in.readInt();
        this.scoreMsg = in.readString();
        this.expired = in.readInt();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<ZhimaBean> CREATOR = new ZhimaBeanCreator();
}
