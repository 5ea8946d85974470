/*
 * Countdown for the login screen's send-code text: while running it keeps the control disabled and
 * appends the remaining seconds, and on finish re-enables it with the plain label.
 */
package com.veldavia.cocok.activity;

import android.graphics.Color;

import com.veldavia.cocok.R;
import com.veldavia.cocok.utils.UserSessionManager;
import com.veldavia.cocok.widgets.CustomCountDownTimer;

class LoginSmsCountdown extends CustomCountDownTimer {
    final LoginActivity activity;

    LoginSmsCountdown(LoginActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.binding.sendCodeText.setEnabled(false);
        // Integer division drops the fraction, so 59400 ms left shows the label followed by "
        // (59)".
        activity.binding.sendCodeText.setText(UserSessionManager.context.getResources().getString(R.string.send_sms_code) + " (" + (millisUntilFinished / 1000) + ")");
        activity.binding.sendCodeText.setTextColor(Color.parseColor("#979A9F"));
    }

    @Override
    public void onFinish() {
        // Restores the enabled state, label and colour that onTick replaced.
        activity.binding.sendCodeText.setEnabled(true);
        activity.binding.sendCodeText.setText(UserSessionManager.context.getResources().getString(R.string.send_sms_code));
        activity.binding.sendCodeText.setTextColor(Color.parseColor("#FF451E"));
    }
}
