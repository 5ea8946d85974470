/*
 * Carries a temporary upload authorization from the server: a status code, an access key id,
 * secret and security token with an expiration string, the bucket, endpoint, region and storage
 * location to upload to, and an error code and message on failure. It implements Parcelable so it
 * can pass between Android components, writing all eleven fields in a fixed order that the Parcel
 * constructor reads back in the same order.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 上传文件阿里云临时授权 policy 信息返回bean
 */
public class PolicyBean implements Parcelable {

    /**
     * 授权状态
     */
    public int StatusCode;

    /**
     * 用户私有key
     */
    public String AccessKeyId;

    /**
     * 用户私有secret
     */
    public String AccessKeySecret;

    /**
     * 用户安全 key
     */
    public String SecurityToken;

    /**
     * 有效时间
     */
    public String Expiration;

    /**
     * 授权空间
     */
    public String Bucket;

    /**
     * 结点
     */
    public String Endpoint;

    /**
     * 授权失败Code
     */
    public String ErrorCode;

    /**
     * 授权失败信息内容
     */
    public String ErrorMessage;

    /**
     * 服务器区域
     */
    public String region;

    /**
     * 存储位置
     */
    public String storage_location;

    public PolicyBean() {
    }

    /**
     * Sets six of the eleven fields; StatusCode stays 0 and Bucket, Endpoint, ErrorCode and
     * ErrorMessage stay null.
     */
    public PolicyBean(String AccessKeyId, String AccessKeySecret, String SecurityToken, String Expiration, String region, String storage_location) {
        this.AccessKeyId = AccessKeyId;
        this.AccessKeySecret = AccessKeySecret;
        this.SecurityToken = SecurityToken;
        this.Expiration = Expiration;
        this.region = region;
        this.storage_location = storage_location;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // StatusCode goes first as an int, then ten strings; the Parcel constructor reads them in
        // this same order, so both must change together.
        dest.writeInt(this.StatusCode);
        dest.writeString(this.AccessKeyId);
        dest.writeString(this.AccessKeySecret);
        dest.writeString(this.SecurityToken);
        dest.writeString(this.Expiration);
        dest.writeString(this.Bucket);
        dest.writeString(this.Endpoint);
        dest.writeString(this.ErrorCode);
        dest.writeString(this.ErrorMessage);
        dest.writeString(this.region);
        dest.writeString(this.storage_location);
    }

    protected PolicyBean(Parcel in) {
        this.StatusCode = in.readInt();
        this.AccessKeyId = in.readString();
        this.AccessKeySecret = in.readString();
        this.SecurityToken = in.readString();
        this.Expiration = in.readString();
        this.Bucket = in.readString();
        this.Endpoint = in.readString();
        this.ErrorCode = in.readString();
        this.ErrorMessage = in.readString();
        this.region = in.readString();
        this.storage_location = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild a PolicyBean from a Parcel.
     */
    public static final Creator<PolicyBean> CREATOR = new PolicyBeanCreator();

}
