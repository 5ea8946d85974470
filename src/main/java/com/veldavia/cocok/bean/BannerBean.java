/*
 * Describes one banner entry parsed as JSON: a location string matching one of the LOCATION_
 * constants, a target, link, type and title, and an optional nested ExtensionBean. It implements
 * Serializable and overrides toString for logging.
 */
package com.veldavia.cocok.bean;

import com.veldavia.cocok.base.JsonBean;

import java.io.Serializable;

public class BannerBean extends JsonBean implements Serializable{
    private static final String TAG = BannerBean.class.getSimpleName();

	public final static String LOCATION_BANNER_ARTICLE_TOP = "article_top";
	public final static String LOCATION_BANNER_TOP = "homepage_top";    // 顶部banner
	public final static String LOCATION_BANNER_GUIDE = "guide";          // 引导页面
	public final static String LOCATION_BANNER_START = "start";          // 启动页面

	/**
     * type:banner显示的类型
     * bannerName：广告名字
     *
     */

    public String id;
    public String src;
    public String target;
    public String href;// h5页面 url.
    public String type;
    public int need_login;
    public String location;
    public String title;
    public String description;
    public String bannerName;
    public String content;
    public int index;
    public String param;
    public ExtensionBean extension;

    @Override
	public String toString() {
		return "BannerBean{" +
				"id=" + id +
				", src='" + src + '\'' +
				", target='" + target + '\'' +
				", href='" + href + '\'' +
				", type='" + type + '\'' +
				", needLogin=" + need_login +
				", location='" + location + '\'' +
				", title='" + title + '\'' +
				", description='" + description + '\'' +
				", bannerName='" + bannerName + '\'' +
				'}';
	}
}
