package com.veldavia.cocok.login;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.veldavia.cocok.databinding.ActivityLoginBinding;

/**
 * Focus handler for passwordInput. It only switches divider3 and divider4 and leaves the
 * divider1/2/5 group alone.
 */
class CodeFocusListener implements View.OnFocusChangeListener {
    final LoginViewModel viewModel;
    final ActivityLoginBinding binding;

    CodeFocusListener(LoginViewModel loginViewModel, ActivityLoginBinding activityLoginBinding) {
        this.viewModel = loginViewModel;
        this.binding = activityLoginBinding;
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        // clearPasswordImage is visible while focused with text, and becomes invisible, not gone,
        // once focus leaves.
        if (z) {
            this.binding.divider3.setBackgroundColor(Color.parseColor("#FF451E"));
            this.binding.divider4.setBackgroundColor(Color.parseColor("#DBDBDB"));
            if (!TextUtils.isEmpty(this.binding.passwordInput.getText().toString())) {
                this.binding.clearPasswordImage.setVisibility(0);
                return;
            }
            return;
        }
        this.binding.clearPasswordImage.setVisibility(4);
    }
}
