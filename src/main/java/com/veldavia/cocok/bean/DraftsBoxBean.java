/*
 * Holds one saved draft: user and channel ids, title, text, shooting address, a local video path
 * with its size and ratio, a config path, a video parameter string, a selection flag and a save
 * time. All of these fields cross components through Parcel, written and read back in one fixed
 * order. The boolean check travels as a single byte.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldavia.cocok.base.JsonBean;

public class DraftsBoxBean extends JsonBean implements Parcelable {

    public int id;              // 草稿箱的id /列表中
    public String userid;       // 用户id
    public String category_id;  // 频道id
    public String category_name;    // 频道名称
    public String head_pic;         // 视频图片, 列表显示/编辑界面
    public String title;            // 标题, 列表跟编辑界面
    public String content;          // 内容/编辑界面
    public String address;          // 拍摄地址/编辑界面
    public String video_local_path; // 视频的本地路径, 列表显示预览跟编辑界面
    public int article_type;

    /**
     * check is a selection flag, but it is parceled, so a selected draft is still selected after
     * the trip.
     */
    public boolean check;           // 是否选中

    public String mConfigPath;
    public int videoWidth;
    public int videoHeight;
    /**
     * videoRatio is stored as given. Nothing here derives it from videoWidth and videoHeight, so
     * for 1080 by 1920 the caller must set it.
     */
    public float videoRatio;
    public String mVideoPram;

    // 保存时间
    public long updateTime;


    public DraftsBoxBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.userid);
        dest.writeString(this.category_id);
        dest.writeString(this.category_name);
        dest.writeString(this.head_pic);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.address);
        dest.writeString(this.video_local_path);
        dest.writeInt(this.article_type);
        // The boolean is written as byte 1 or 0, and the reader turns any nonzero byte back into
        // true.
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
        dest.writeString(this.mConfigPath);
        dest.writeInt(this.videoWidth);
        dest.writeInt(this.videoHeight);
        dest.writeFloat(this.videoRatio);
        dest.writeString(this.mVideoPram);
        dest.writeLong(this.updateTime);
    }

    /**
     * Reads in the exact write order. updateTime is last on both sides, so a new field must be
     * appended after it in both methods.
     */
    protected DraftsBoxBean(Parcel in) {
        this.id = in.readInt();
        this.userid = in.readString();
        this.category_id = in.readString();
        this.category_name = in.readString();
        this.head_pic = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.address = in.readString();
        this.video_local_path = in.readString();
        this.article_type = in.readInt();
        this.check = in.readByte() != 0;
        this.mConfigPath = in.readString();
        this.videoWidth = in.readInt();
        this.videoHeight = in.readInt();
        this.videoRatio = in.readFloat();
        this.mVideoPram = in.readString();
        this.updateTime = in.readLong();
    }

    public static final Parcelable.Creator<DraftsBoxBean> CREATOR = new DraftsBoxBeanCreator();

    @Override
    public int describeContents() {
        return 0;
    }
}
