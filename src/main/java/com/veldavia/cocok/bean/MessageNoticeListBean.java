/*
 * A list of MessageNoticeBean entries together with one timestamp value.
 */
package com.veldavia.cocok.bean;

import java.util.List;

public class MessageNoticeListBean {

    public long timestamp;
    public List<MessageNoticeBean> detail;

}
