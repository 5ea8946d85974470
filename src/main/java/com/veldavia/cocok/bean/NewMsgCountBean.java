/*
 * Carries unread counts for the review, system notice, official recommendation and my-message
 * categories, plus a total and a new total of likes.
 */
package com.veldavia.cocok.bean;

import com.veldavia.cocok.base.JsonBean;

public class NewMsgCountBean extends JsonBean{
    // 我评论的文章
    public int review_count;

    // 系统消息
    public int notice_count;

    // 官方推荐
    public int official_count;

    public int my_message_count;

    public int like_store_total;
    public int like_store_total_new;

}
