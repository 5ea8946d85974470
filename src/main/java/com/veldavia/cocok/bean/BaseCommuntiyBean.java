/*
 * Wraps a timestamp and a list of ArticleBean items as one JSON page of articles.
 */
package com.veldavia.cocok.bean;

import com.veldavia.cocok.base.JsonBean;

import java.util.List;

public class BaseCommuntiyBean extends JsonBean{

    public long timestamp;

    public List<ArticleBean> detail;



}
