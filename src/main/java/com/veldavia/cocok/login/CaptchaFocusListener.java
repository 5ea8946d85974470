/*
 * Restyles the login screen's captcha field when it gains or loses focus, setting three divider
 * colours and showing or hiding its clear icon. LoginViewModel.bindViews attaches it to
 * captchaInput.
 */
package com.veldavia.cocok.login;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.veldavia.cocok.databinding.ActivityLoginBinding;

class CaptchaFocusListener implements View.OnFocusChangeListener {
    final LoginViewModel viewModel;
    final ActivityLoginBinding binding;

    CaptchaFocusListener(LoginViewModel loginViewModel, ActivityLoginBinding activityLoginBinding) {
        this.viewModel = loginViewModel;
        this.binding = activityLoginBinding;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // clearCaptchaImage appears on focus only when captchaInput is non-empty. It is hidden whenever
        // focus leaves.
        if (hasFocus) {
            // The focused field's divider, divider2, gets #FF451E, and its neighbours divider1 and
            // divider5 get #DBDBDB. Dividers 3 and 4 are left as the other listeners set them.
            this.binding.divider1.setBackgroundColor(Color.parseColor("#DBDBDB"));
            this.binding.divider2.setBackgroundColor(Color.parseColor("#FF451E"));
            this.binding.divider5.setBackgroundColor(Color.parseColor("#DBDBDB"));
            if (!TextUtils.isEmpty(this.binding.captchaInput.getText().toString())) {
                this.binding.clearCaptchaImage.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        this.binding.clearCaptchaImage.setVisibility(View.INVISIBLE);
    }
}
