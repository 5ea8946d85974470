/*
 * Debounces clicks with one static timestamp shared by every caller, so a click on any view counts
 * against clicks on all others.
 */
package com.veldavia.cocok.utils;

/**
 * func: 点击事件处理工具类
 */
public class ClickUtils {
    // 设置快速点击的时间间隔：1000毫秒。
    private static final int CLICK_INTERVAL = 1000;
    // 记录上次点击的时间为0：即1970年1月1日 00:00:00 GMT
    private static long lastClickTime;

    public static boolean isNotFastClick() {
        boolean flag;
        // 获取当前系统的时间
        long currentClickTime = System.currentTimeMillis();
        // 记录当前按钮的点击时间和上一次点击时间的间隔
        long timeInterval = currentClickTime - lastClickTime;
        // 判断点击时间间隔是否小于设置的最小间隔值
        if (timeInterval >= CLICK_INTERVAL) {
            flag = true;
        } else {
            flag = false;
        }
        // 更新上一次的点击时间
        lastClickTime = currentClickTime;
        return flag;
    }

}
