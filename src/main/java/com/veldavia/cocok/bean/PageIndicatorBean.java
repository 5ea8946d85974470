/*
 * Describes where to navigate: type is TYPE_PAGE for an in-app page or TYPE_URL for an external
 * link, with a needLogin int and a param string, and the whole bean can be flattened into a
 * Parcel.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldavia.cocok.base.JsonBean;

/**
 * 页面跳转指示：page站内 url站外跳转
 */
public class PageIndicatorBean extends JsonBean implements Parcelable {

    public static final String TYPE_URL = "url";
    public static final String TYPE_PAGE = "page";

    public String type;        // page,url
    public String page;          // 用于 type=page
    public String url;          // 用于 type=url
    /**
     * An int here, so an unset value reads as 0.
     */
    public int needLogin;
    public String param;        // 参数字段

    public PageIndicatorBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Written as type, page, url, needLogin, param; the Parcel constructor reads in the same
     * order, so both sides must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.page);
        dest.writeString(this.url);
        dest.writeInt(this.needLogin);
        dest.writeString(this.param);
    }

    protected PageIndicatorBean(Parcel in) {
        this.type = in.readString();
        this.page = in.readString();
        this.url = in.readString();
        this.needLogin = in.readInt();
        this.param = in.readString();
    }

    public static final Creator<PageIndicatorBean> CREATOR = new PageIndicatorBeanCreator();

}
