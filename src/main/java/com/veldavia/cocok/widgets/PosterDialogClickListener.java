/*
 * Handles a click on the poster dialog by routing on alert.target_type. Type "1", or no alert,
 * does nothing and leaves the dialog open. Otherwise, if login is required and the user is not
 * logged in, the user is sent to login and the dialog stays open. Type "2" opens an intent built
 * by PushHelper and type "3" opens a URL in the browser or in BaseWebActivity, after which the
 * dialog is dismissed. Every path reports the click to Sensors Data.
 */
package com.veldavia.cocok.widgets;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.veldavia.cocok.R;
import com.veldavia.cocok.activity.BaseWebActivity;
import com.veldavia.cocok.core.PushHelper;
import com.veldavia.cocok.navigation.LoginNavigator;
import com.veldavia.cocok.utils.CommonParams;
import com.veldavia.cocok.utils.ToastUtil;
import com.veldavia.cocok.utils.UserSessionManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PosterDialogClickListener implements View.OnClickListener {
    final PosterDialog dialog;

    PosterDialogClickListener(PosterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A non-navigating poster leaves clicks without effect.
        if (dialog.alert == null || "1".equals(dialog.alert.target_type)) {

        } else {
            // Tracks before returning early, because the tracking call at the end is skipped on
            // this path.
            if (dialog.alert.is_need_login == 1 && !UserSessionManager.isLoggedIn()) {
                ToastUtil.show2(dialog.getContext().getString(R.string.login_first));
                LoginNavigator.goToLogin(dialog.context, 1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // With empty content nothing is opened, but the dialog is still dismissed.
            if (!TextUtils.isEmpty(dialog.alert.target_content)) {
                if ("2".equals(dialog.alert.target_type)) {
                    Intent intent = PushHelper.buildIntent(dialog.getContext(), dialog.alert.target_content);
                    // A null intent from PushHelper is ignored.
                    if (intent != null) {
                        dialog.getContext().startActivity(intent);
                    }
                } else if ("3".equals(dialog.alert.target_type)) {
                    // "blank", in any case, opens the URL with a VIEW intent in a new task, and a
                    // failure to start it is ignored.
                    if ("blank".equalsIgnoreCase(dialog.alert.target)) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        // Common parameters are appended, with the login flag telling
                        // appendCommonParams whether login is required.
                        intent.setData(Uri.parse(CommonParams.appendCommonParams(dialog.alert.target_content, dialog.alert.is_need_login == 1)));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            dialog.getContext().startActivity(intent);
                        } catch (Exception e) {
                        }
                    } else {
                        // Any other target opens the URL in BaseWebActivity, tagged with origin
                        // and content id.
                        Intent intent = new Intent(dialog.getContext(), BaseWebActivity.class);
                        intent.putExtra("url", CommonParams.appendCommonParams(dialog.alert.target_content, dialog.alert.is_need_login == 1));
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("origin", "alert_click");
                        intent.putExtra("webContentId", dialog.alert.id);
                        dialog.getContext().startActivity(intent);
                    }
                }
            }
            dialog.dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
