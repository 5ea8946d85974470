/*
 * Handles JPush broadcasts by action: registration, custom message, notification received,
 * notification opened, rich-push callback and connection change. Every intent's extras are logged
 * first through printBundle. Custom messages and opened notifications both go through openTarget,
 * which reads the JSON extra and starts a page, a web page or the splash screen. Received
 * notifications are reported to Sensors Analytics as an AppReceivedNotification event carrying the
 * title and message id.
 */
package com.veldavia.cocok.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.veldavia.cocok.activity.BaseWebActivity;
import com.veldavia.cocok.activity.SplashActivity;
import com.veldavia.cocok.bean.JPushExtraBean;
import com.veldavia.cocok.core.PushHelper;
import com.veldavia.cocok.utils.CommonParams;
import com.veldavia.cocok.utils.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // printBundle runs on every intent, before the action is checked.
        LogUtils.debug(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            // 获取当前设备对应的 Registration ID
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            LogUtils.debug(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            //自定义消息处理逻辑
            LogUtils.debug(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            // Unlike a notification, a custom message opens its target as soon as it arrives,
            // without any tap from the user.
            openTarget(context, bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            LogUtils.debug(TAG, "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            //统计-接收到推送的具体内容
            Bundle repeiver_bundle = intent.getExtras();
            try {
                // Any exception while building or sending the event is caught and printed, so it
                // does not stop the receiver.
                JSONObject receive_properties = new JSONObject();
                receive_properties.put("msg_title", repeiver_bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
                receive_properties.put("msg_id", repeiver_bundle.getString("cn.jpush.android.MSG_ID"));
                SensorsDataAPI.sharedInstance().track("AppReceivedNotification", receive_properties);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            LogUtils.debug(TAG, "[MyReceiver] 用户点击打开了通知");
            openTarget(context, bundle);

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            LogUtils.debug(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            LogUtils.debug(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            LogUtils.debug(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Most keys are read as strings. The notification id and the connection flag are read with
        // the int and boolean getters instead.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty EXTRA string is logged and skipped. Otherwise each top-level JSON field
                // becomes its own line, so {"type":"url"} adds "key:cn.jpush.android.EXTRA, value:
                // [type - url]".
                if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                    LogUtils.debug(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed JSON is logged, and the remaining keys are still printed.
                    LogUtils.error(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    //跳转处理
    private void openTarget(Context ctx, Bundle bundle) {
        // Every path that cannot build a destination falls back to the splash screen, so each path
        // ends in a startActivity call.
        if (bundle != null) {
            String extra = bundle.getString("cn.jpush.android.EXTRA");
            if (!TextUtils.isEmpty(extra)) {
                JPushExtraBean bean = JSON.parseObject(extra, JPushExtraBean.class);
                if (bean != null) {
                    // For type page, PushHelper.buildIntent turns bean.page into an intent. A null
                    // result opens the splash screen instead.
                    if ("page".equals(bean.type)) {
                        Intent intent = PushHelper.buildIntent(ctx, bean.page);
                        if (intent != null) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            ctx.startActivity(intent);
                        } else {
                            openSplashActivity(ctx);
                        }
                    } else if ("url".equals(bean.type)) {
                        Intent intent = new Intent();
                        String url = bean.url;
                        if (!TextUtils.isEmpty(url)) {
                            // Common parameters are appended to the url. A needLogin equal to the
                            // string "1" passes true, and any other value passes false.
                            intent.putExtra("url",
                                    CommonParams.appendCommonParams(url, "1".equals(bean.needLogin)));
                            intent.setClass(ctx, BaseWebActivity.class);
                            // NEW_TASK is needed to start from a receiver context. CLEAR_TOP
                            // removes activities above an existing instance of the target.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            ctx.startActivity(intent);
                        } else {
                            openSplashActivity(ctx);
                        }
                    } else {
                        openSplashActivity(ctx);
                    }
                } else {
                    openSplashActivity(ctx);
                }
            } else {
                openSplashActivity(ctx);
            }
        } else {
            openSplashActivity(ctx);
        }
    }

    /**
     * The destination for pushes whose extra is empty, parses to null or has an unknown type, and
     * for page or url pushes without a usable target.
     */
    private void openSplashActivity(Context ctx) {
        Intent intent = new Intent(ctx, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ctx.startActivity(intent);
    }

}
