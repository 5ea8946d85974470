/*
 * Subclasses the UMeng Twitter share receiver unchanged, so all of its behaviour is inherited.
 */
package com.veldavia.cocok.receiver;

import com.umeng.socialize.handler.UMTwitterReceiver;

public class TwitterShareReceiver extends UMTwitterReceiver {
}
