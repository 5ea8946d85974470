/*
 * Holds a batch of video entries along with type, total and timestamp, and parcels them with the
 * detail list written first. Each nested VideoInfoBean is both Parcelable and a VideoSource for
 * the player layer. It reports STS as its source type and returns no URL source. Playback data
 * comes from a VidSts built on each call from video_id and title, plus whatever credentials
 * StsTokenManager's policy holds at that moment.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;
import com.veldavia.cocok.navigation.StsTokenManager;
import com.veldavia.cocok.videomanager.PlaySourceType;
import com.veldavia.cocok.videomanager.VideoSource;

import java.util.List;

public class VideoBean implements Parcelable {

    public int type;
    public int total;
    public long timestamp;
    public List<VideoInfoBean> detail;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The list goes first, ahead of the scalars; the Parcel constructor depends on this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.detail);
        dest.writeInt(this.type);
        dest.writeInt(this.total);
        dest.writeLong(this.timestamp);
    }

    public VideoBean() {
    }

    protected VideoBean(Parcel in) {
        this.detail = in.createTypedArrayList(VideoInfoBean.CREATOR);
        this.type = in.readInt();
        this.total = in.readInt();
        this.timestamp = in.readLong();
    }

    public static final Parcelable.Creator<VideoBean> CREATOR = new VideoBeanCreator();

    /**
     * Adapts one article's video to the player's VideoSource interface. The VideoSource accessors
     * map onto the JSON-style fields: video_href, video_id, head_pic and article_id.
     */
    public static class VideoInfoBean implements VideoSource, Parcelable {
        public String article_id;
        public String icon;
        public String name;
        public String title;
        public String content;
        public int like_count;
        public int review_count;
        public int is_like;
        public int store_count;
        public int is_store;
        public int is_official;
        public int isSelf;

        public String video_id;
        public String video_href;
        public String share_url;
       public ReviewInfoBean review_info;
        public String head_pic;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Field order here must match the Parcel constructor below, one for one.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.article_id);
            dest.writeString(this.icon);
            dest.writeString(this.name);
            dest.writeString(this.title);
            dest.writeString(this.content);
            dest.writeInt(this.like_count);
            dest.writeInt(this.review_count);
            dest.writeInt(this.is_like);
            dest.writeInt(this.store_count);
            dest.writeInt(this.is_store);
            dest.writeInt(this.is_official);
            dest.writeString(this.video_id);
            dest.writeString(this.video_href);
            dest.writeString(this.share_url);
            dest.writeString(this.head_pic);
        }


        public VideoInfoBean() {
        }

        protected VideoInfoBean(Parcel in) {
            this.article_id = in.readString();
            this.icon = in.readString();
            this.name = in.readString();
            this.title = in.readString();
            this.content = in.readString();
            this.like_count = in.readInt();
            this.review_count = in.readInt();
            this.is_like = in.readInt();
            this.store_count = in.readInt();
            this.is_store = in.readInt();
            this.is_official = in.readInt();
            this.video_id = in.readString();
            this.video_href = in.readString();
            this.share_url = in.readString();
            this.head_pic = in.readString();
        }

        public static final Parcelable.Creator<VideoInfoBean> CREATOR = new VideoInfoBeanCreator();

        /**
         * Always STS, matching getUrlSource returning null; callers get playable data through
         * getVidStsSource.
         */
        @Override
        public PlaySourceType getSourceType() {
            return PlaySourceType.TYPE_STS;
        }

        @Override
        public String videoUrl() {
            return video_href;
        }

        @Override
        public String getUUID() {
            return video_id;
        }

        @Override
        public String getFirstFrame() {
            return head_pic;
        }

        @Override
        public UrlSource getUrlSource() {
            return null;
        }

        /**
         * Reads the policy anew on each call, so a refreshed token is picked up without rebuilding
         * the bean. If no policy is available, the returned VidSts carries only vid and title.
         */
        @Override
        public VidSts getVidStsSource() {

            PolicyBean policyBean = StsTokenManager.getInstance().getPolicy();

            VidSts vidSts = new VidSts();
            if (policyBean != null) {
                vidSts.setSecurityToken(policyBean.SecurityToken);
                vidSts.setRegion(policyBean.region);
                vidSts.setAccessKeySecret(policyBean.AccessKeySecret);
                vidSts.setAccessKeyId(policyBean.AccessKeyId);


            }
            vidSts.setVid(video_id);
            vidSts.setTitle(title);
            return vidSts;
        }

        @Override
        public String getId() {
            return article_id;
        }
    }
}
