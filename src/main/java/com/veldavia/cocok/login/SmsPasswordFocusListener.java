/*
 * Moves #FF451E to divider5 and toggles clearSmsPasswordImage as smsPasswordInput gains or loses
 * focus. Colours are set only on focus gain.
 */
package com.veldavia.cocok.login;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.veldavia.cocok.databinding.ActivityLoginBinding;

/**
 * Focus handler for smsPasswordInput. divider5 takes #FF451E and divider1 and divider2 revert, so only
 * one of the three carries the accent.
 */
class SmsPasswordFocusListener implements View.OnFocusChangeListener {
    final LoginViewModel viewModel;
    final ActivityLoginBinding binding;

    SmsPasswordFocusListener(LoginViewModel loginViewModel, ActivityLoginBinding activityLoginBinding) {
        this.viewModel = loginViewModel;
        this.binding = activityLoginBinding;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // clearSmsPasswordImage is shown on focus only when smsPasswordInput has text, and hidden on every
        // focus loss.
        if (hasFocus) {
            // Resetting divider1 and divider2 before accenting divider5 removes the accent that
            // SmsPhoneFocusListener left on divider1, or that other code left on divider2.
            this.binding.divider1.setBackgroundColor(Color.parseColor("#DBDBDB"));
            this.binding.divider2.setBackgroundColor(Color.parseColor("#DBDBDB"));
            this.binding.divider5.setBackgroundColor(Color.parseColor("#FF451E"));
            // Decided once, at focus gain. Text typed later does not show the button through this
            // listener, and an empty field leaves it as it was.
            if (!TextUtils.isEmpty(this.binding.smsPasswordInput.getText().toString())) {
                this.binding.clearSmsPasswordImage.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        // Runs on every loss of focus, whether or not there is text; the divider colours stay as
        // they are.
        this.binding.clearSmsPasswordImage.setVisibility(View.INVISIBLE);
    }
}
