/*
 * Subclasses JPush's message receiver without overriding anything, so the library's default
 * handling applies.
 */
package com.veldavia.cocok.receiver;

import cn.jpush.android.service.JPushMessageReceiver;

public class MyJPushMessageReceiver extends JPushMessageReceiver {
}
