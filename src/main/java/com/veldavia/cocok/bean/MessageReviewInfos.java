/*
 * One comment entry: the author's head picture, name and icon, the time, the comment texts, and
 * the video or article it belongs to; noMore starts at 0.
 */
package com.veldavia.cocok.bean;

import com.veldavia.cocok.base.JsonBean;

/**
 * 评论
 */
public class MessageReviewInfos extends JsonBean{

    public int type;
    public String head_pic;
    public String name;
    public String icon;
    public long create_time;
    public String my_review_content;
    public String my_review_Info;
    public String review_me_info;
    public String video_id;
    public String video_href;       // 视频地址
    public String article_id;       // 文章ID
    public int article_type;

    public int noMore = 0;      // 是否有更多

}
