package com.veldavia.cocok.login;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.veldavia.cocok.databinding.ActivityLoginBinding;

/**
 * Focus handler for passwordInput, the mirror of PasswordPhoneFocusListener: divider4 takes the accent and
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
    public void onFocusChange(View view, boolean hasFocus) {
        // clearPasswordImage shows on focus only if passwordInput has text. Losing focus always hides
        // it.
        if (hasFocus) {
            this.binding.divider3.setBackgroundColor(Color.parseColor("#DBDBDB"));
            this.binding.divider4.setBackgroundColor(Color.parseColor("#FF451E"));
            if (!TextUtils.isEmpty(this.binding.passwordInput.getText().toString())) {
                this.binding.clearPasswordImage.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        this.binding.clearPasswordImage.setVisibility(View.INVISIBLE);
    }
}
