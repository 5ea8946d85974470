/*
 * Handles the captcha reply for the set-password screen's code request, in the same pattern as
 * CaptchaCallback. Flag 1 stores the token as sessionId and shows the decoded image through
 * showCaptcha. Any other flag clears sessionId, closes the captcha dialog and calls
 * sendVerificationCode(""), so the code is requested with no captcha answer.
 */
package com.veldavia.cocok.login;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;

import com.veldavia.cocok.bean.CaptchaBean;
import com.veldavia.cocok.net.callback.JsonCallback2;

class RegisterCaptchaCallback extends JsonCallback2<CaptchaBean> {
    final SetPassViewModel viewModel;

    RegisterCaptchaCallback(SetPassViewModel setPassViewModel) {
        this.viewModel = setPassViewModel;
    }

    @Override
    public void handleData(@NonNull CaptchaBean captchaBean) {
        if (captchaBean.flag == 1) {
            this.viewModel.sessionId = captchaBean.token;
            // Empty content, or bytes BitmapFactory cannot decode (it returns null), keep
            // sessionId set but show no image. Malformed Base64 makes Base64.decode throw
            // IllegalArgumentException.
            if (!TextUtils.isEmpty(captchaBean.content)) {
                byte[] decode = Base64.decode(captchaBean.content, 0);
                Bitmap decodeByteArray = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                if (decodeByteArray != null) {
                    this.viewModel.activity.showCaptcha(decodeByteArray);
                    return;
                }
                return;
            }
            return;
        }
        this.viewModel.sessionId = "";
        this.viewModel.activity.dismissCaptchaDialog();
        this.viewModel.sendVerificationCode("");
    }
}
