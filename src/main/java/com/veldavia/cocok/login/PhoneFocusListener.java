package com.veldavia.cocok.login;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.veldavia.cocok.databinding.ActivityLoginBinding;

/**
 * Focus handler for accountInput. On focus, divider1 takes #FF451E and divider2 and divider5
 * revert to #DBDBDB.
 */
class PhoneFocusListener implements View.OnFocusChangeListener {
    final LoginViewModel viewModel;
    final ActivityLoginBinding binding;

    PhoneFocusListener(LoginViewModel loginViewModel, ActivityLoginBinding activityLoginBinding) {
        this.viewModel = loginViewModel;
        this.binding = activityLoginBinding;
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        // logoImage shows on focus only if accountInput has text. Losing focus always hides it; 4
        // is INVISIBLE, which keeps its layout space.
        if (z) {
            this.binding.divider1.setBackgroundColor(Color.parseColor("#FF451E"));
            this.binding.divider2.setBackgroundColor(Color.parseColor("#DBDBDB"));
            this.binding.divider5.setBackgroundColor(Color.parseColor("#DBDBDB"));
            if (!TextUtils.isEmpty(this.binding.accountInput.getText().toString())) {
                this.binding.logoImage.setVisibility(0);
                return;
            }
            return;
        }
        this.binding.logoImage.setVisibility(4);
    }
}
