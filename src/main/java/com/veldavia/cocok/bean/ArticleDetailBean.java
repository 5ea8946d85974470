/*
 * JsonBean holder for one article's full view: author and category data, media links, like and
 * store state, content, share link and nested review data.
 */
package com.veldavia.cocok.bean;

import com.veldavia.cocok.base.JsonBean;

public class ArticleDetailBean extends JsonBean {
    public int isSelf;
    public String category_name;
    public String article_id;
    public String head_pic;
    public String video_id;
    public String video_href;
    public int is_like;
    public int is_store;
    public int is_official;
    public String content;
    /**
     * article_type is a String here, while ArticleBean keeps it as an int, so values must be
     * converted when copying between the two.
     */
    public String article_type;
    public long publish_time;
    public String title;
    public String category_id;
    public String share_url;
    public String avatar_url;
    public String name;
    public int store_count;
    /**
     * The review data arrives nested as a ReviewInfoBean object rather than as flat fields.
     */
    public ReviewInfoBean review_info;
}
