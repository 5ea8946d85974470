package com.veldavia.cocok.login;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.veldavia.cocok.databinding.ActivityLoginBinding;

/**
 * Focus handler for codeInput, the mirror of CodeFocusListener: divider4 takes the accent and
 * divider3 reverts.
 */
class PasswordFocusListener implements View.OnFocusChangeListener {
    final LoginViewModel viewModel;
    final ActivityLoginBinding binding;

    PasswordFocusListener(LoginViewModel loginViewModel, ActivityLoginBinding activityLoginBinding) {
        this.viewModel = loginViewModel;
        this.binding = activityLoginBinding;
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        // visibilityImage1 shows on focus only if codeInput has text. Losing focus always hides
        // it.
        if (z) {
            this.binding.divider3.setBackgroundColor(Color.parseColor("#DBDBDB"));
            this.binding.divider4.setBackgroundColor(Color.parseColor("#FF451E"));
            if (!TextUtils.isEmpty(this.binding.codeInput.getText().toString())) {
                this.binding.visibilityImage1.setVisibility(0);
                return;
            }
            return;
        }
        this.binding.visibilityImage1.setVisibility(4);
    }
}
