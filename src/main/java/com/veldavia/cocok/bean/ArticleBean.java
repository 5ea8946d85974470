/*
 * Plain article list item with public counters, text, media and status fields; unlike most beans
 * here it does not extend JsonBean.
 */
package com.veldavia.cocok.bean;

public class ArticleBean {
    public int like_count;
    public int read_count;
    public String head_pic;
    public String article_id;
    public String profile;
    public String title;
    public int article_type;
    public String video_href;
    public String video_id;
    public int review_count;
    public int is_like;
    public long publishTime;
    public String name;
    public int article_status;
    public String icon;
    public int is_official;
    public String fail_message;
    /**
     * noMore starts at 0 for every new instance, and nothing in this class changes it.
     */
    public int noMore = 0;

}
