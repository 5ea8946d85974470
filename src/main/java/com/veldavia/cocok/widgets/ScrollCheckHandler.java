/*
 * Polls a MyScrollView's vertical offset through its message queue to detect when scrolling stops.
 * While the offset keeps changing, it records the offset and posts another poll. Once two reads
 * match, it sets the stop flag and stores the stop position.
 */
package com.veldavia.cocok.widgets;

import android.os.Handler;
import android.os.Message;

class ScrollCheckHandler extends Handler {
    final MyScrollView scrollView;

    ScrollCheckHandler(MyScrollView scrollViews) {
        scrollView = scrollViews;
    }

    @Override
    public void handleMessage(Message msg) {
        int scrollY = scrollView.getScrollY();
        //此时的距离和记录下的距离不相等，在隔5毫秒给handler发送消息
        if (scrollView.currentScrollY != scrollY) {
            scrollView.currentScrollY = scrollY;
            scrollView.scrollHandler.sendMessageDelayed(scrollView.scrollHandler.obtainMessage(), 5);
        } else {
            //滚动的距离相等代表滚动停止，设置滚动结束标记
            scrollView.scrollStop = true;
            scrollView.stopY = scrollY;
        }
        // The listener gets the offset on every poll, including the one that detects the stop.
        if(scrollView.scrollListener!=null){
            scrollView.scrollListener.onScroll(scrollY);
        }
    }
}
