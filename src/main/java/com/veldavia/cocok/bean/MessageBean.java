/*
 * One message item with an id, a title, an add time, content and an extension object.
 */
package com.veldavia.cocok.bean;

import com.veldavia.cocok.base.JsonBean;

/**
 * 消息
 */
public class MessageBean extends JsonBean {

    private static final String TAG = "MessageBean";

    public int id;
    public String title;
    public long addTime;
    public String content;
    public ExtensionBean extension;

    @Override
    public String toString() {
        // Puts title and content in single quotes and prints extension through its own toString;
        // string concatenation prints an unset extension as null.
        return "MessageBean{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", addTime=" + addTime +
                ", content='" + content + '\'' +
                ", extension=" + extension +
                '}';
    }
}
