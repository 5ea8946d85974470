/*
 * A list of MessageReviewInfos entries together with one timestamp value.
 */
package com.veldavia.cocok.bean;

import java.util.List;

public class MessageReviewInfosListBean {

    public long timestamp;
    public List<MessageReviewInfos> detail;

}
