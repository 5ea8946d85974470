/*
 * Handles the reply to the image-captcha request that LoginViewModel.requestCaptchaImage sends
 * before an SMS login code. When the reply's flag is 1, it stores the captcha token on the view
 * model and shows the decoded captcha image in the activity's dialog. Any other flag skips the
 * image step and goes straight to LoginViewModel.loginWithCode.
 */
package com.veldavia.cocok.login;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;

import com.veldavia.cocok.bean.CaptchaBean;
import com.veldavia.cocok.net.callback.JsonCallback2;

class CaptchaCallback extends JsonCallback2<CaptchaBean> {
    final LoginViewModel viewModel;

    CaptchaCallback(LoginViewModel loginViewModel) {
        this.viewModel = loginViewModel;
    }

    @Override
    public void handleData(@NonNull CaptchaBean captchaBean) {
        // A flag of 1 keeps the token even when no image follows, so a later loginWithCode sends
        // it. Empty content, or bytes that BitmapFactory cannot decode (it returns null), leave
        // the token set and show nothing.
        if (captchaBean.flag == 1) {
            this.viewModel.token = captchaBean.token;
            if (!TextUtils.isEmpty(captchaBean.content)) {
                // Flag 0 is Base64.DEFAULT. Malformed Base64 makes Base64.decode throw
                // IllegalArgumentException.
                byte[] decode = Base64.decode(captchaBean.content, 0);
                Bitmap decodeByteArray = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                if (decodeByteArray != null) {
                    this.viewModel.activity.showCaptchaDialog(decodeByteArray);
                    return;
                }
                return;
            }
            return;
        }
        // No image captcha required: verify the code directly without a token
        this.viewModel.token = "";
        // The title bar is reset before the code request goes out, so the screen is ready when
        // SmsLoginCallback reports success.
        this.viewModel.activity.initTitleBar();
        this.viewModel.loginWithCode("");
    }
}
