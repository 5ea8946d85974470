/*
 * Countdown for the set-password screen's send-code control: each tick disables it and shows the
 * seconds remaining, and finishing re-enables it with the plain label.
 */
package com.veldavia.cocok.activity;

import android.graphics.Color;

import com.veldavia.cocok.R;
import com.veldavia.cocok.utils.UserSessionManager;
import com.veldavia.cocok.widgets.CustomCountDownTimer;

class SetPassCountdown extends CustomCountDownTimer {
    final SetPassActivity activity;

    SetPassCountdown(SetPassActivity setPassActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = setPassActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.binding.mTvSendCode.setEnabled(false);
        // The remaining milliseconds are divided by 1000 with truncation, so 30999 ms shows the
        // label followed by " (30s)".
        activity.binding.mTvSendCode.setText(UserSessionManager.context.getResources().getString(R.string.send_sms_code) + " (" + (millisUntilFinished / 1000) + "s)");
        activity.binding.mTvSendCode.setTextColor(Color.parseColor("#979A9F"));
    }

    @Override
    public void onFinish() {
        // Undoes what onTick changed: enabled state, text without the seconds, and the other text
        // colour.
        activity.binding.mTvSendCode.setEnabled(true);
        activity.binding.mTvSendCode.setText(UserSessionManager.context.getResources().getString(R.string.send_sms_code));
        activity.binding.mTvSendCode.setTextColor(Color.parseColor("#FF451E"));
    }
}
