package com.veldavia.cocok.videomanager;

/**
 * 通用的 EventTracker 接口。
 */
public interface EventTracker {

    /**
     * 追踪播放器组件的交互事件
     */
    void trackEvent(String eventId, String eventLabel);

    /**
     * 携带 extra 参数进行事件追踪
     */
    void trackEventWithExtra(String eventId, String eventLabel, String eventExtra);
}
