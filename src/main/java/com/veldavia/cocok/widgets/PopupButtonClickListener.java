/*
 * Handles the action button of PopupDialog from its alert. If login is needed and the user is
 * signed out, it shows a toast, opens login and leaves the dialog showing. Otherwise it follows
 * target_type: "2" starts an intent built by PushHelper from target_content, and "3" opens the URL
 * in an outside app or in BaseWebActivity. On every path except login it then dismisses the
 * dialog. The click is reported to Sensors Analytics on both paths.
 */
package com.veldavia.cocok.widgets;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.veldavia.cocok.R;
import com.veldavia.cocok.activity.BaseWebActivity;
import com.veldavia.cocok.navigation.LoginNavigator;
import com.veldavia.cocok.core.PushHelper;
import com.veldavia.cocok.utils.CommonParams;
import com.veldavia.cocok.utils.ToastUtil;
import com.veldavia.cocok.utils.UserSessionManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PopupButtonClickListener implements View.OnClickListener {
    final PopupDialog dialog;
    PopupButtonClickListener(PopupDialog popupDialog) {
        dialog = popupDialog;
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A null alert or a target_type of "1" skips all navigation and only dismisses.
        if (dialog.alert != null && !"1".equals(dialog.alert.target_type)) {
            // handled is never changed, so the login flag passed to appendCommonParams reduces to
            // is_need_login == 1.
            boolean handled = true;
            if (dialog.alert.is_need_login == 1 && !UserSessionManager.isLoggedIn()) {
                ToastUtil.show2(dialog.getContext().getString(R.string.login_first));
                LoginNavigator.goToLogin(dialog.context, 1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // Returns before dismiss, so the dialog stays up while the user goes to login.
                return;
            }

            // When target_content is empty, or target_type is not "2" or "3", the dialog is
            // dismissed with no navigation.
            if (!TextUtils.isEmpty(dialog.alert.target_content)) {
                if ("2".equals(dialog.alert.target_type)) {
                    Intent intent = PushHelper.buildIntent(dialog.getContext(), dialog.alert.target_content);
                    if (intent != null) {
                        dialog.getContext().startActivity(intent);
                    }
                } else if ("3".equals(dialog.alert.target_type)) {
                    // A target of "blank" (any case) sends an ACTION_VIEW intent in a new task.
                    // Any exception from startActivity, such as no app to handle the URI, is
                    // caught, so dismiss still runs.
                    if ("blank".equalsIgnoreCase(dialog.alert.target)) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(CommonParams.appendCommonParams(dialog.alert.target_content, dialog.alert.is_need_login == 1 && handled)));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            dialog.getContext().startActivity(intent);
                        } catch (Exception e) {
                        }
                    } else {
                        Intent intent = new Intent(dialog.getContext(), BaseWebActivity.class);
                        intent.putExtra("url", CommonParams.appendCommonParams(dialog.alert.target_content, dialog.alert.is_need_login == 1 && handled));
                        // In-app web view: CLEAR_TOP plus origin and alert id extras are passed
                        // along to BaseWebActivity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("origin", "alert_click");
                        intent.putExtra("webContentId", dialog.alert.id);
                        dialog.getContext().startActivity(intent);
                    }
                }
            }
        }
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
