/*
 * Handles focus changes of smsPhoneInput and is the counterpart of SmsPasswordFocusListener in the
 * divider1/2/5 group. Each listener moves #FF451E to its own divider on focus gain and toggles its
 * own clear button.
 */
package com.veldavia.cocok.login;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.veldavia.cocok.databinding.ActivityLoginBinding;

/**
 * Focus handler for smsPhoneInput. On focus, divider1 takes #FF451E and divider2 and divider5
 * revert to #DBDBDB.
 */
class SmsPhoneFocusListener implements View.OnFocusChangeListener {
    final LoginViewModel viewModel;
    final ActivityLoginBinding binding;

    SmsPhoneFocusListener(LoginViewModel loginViewModel, ActivityLoginBinding activityLoginBinding) {
        this.viewModel = loginViewModel;
        this.binding = activityLoginBinding;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // clearSmsPhoneImage shows on focus only if smsPhoneInput has text. Losing focus always
        // hides it; INVISIBLE keeps its layout space.
        if (hasFocus) {
            // All three dividers are set each time, so the result does not depend on which field
            // had focus before.
            this.binding.divider1.setBackgroundColor(Color.parseColor("#FF451E"));
            this.binding.divider2.setBackgroundColor(Color.parseColor("#DBDBDB"));
            this.binding.divider5.setBackgroundColor(Color.parseColor("#DBDBDB"));
            // Uses the text at the moment of focus gain only; an empty field leaves the clear
            // button as it was.
            if (!TextUtils.isEmpty(this.binding.smsPhoneInput.getText().toString())) {
                this.binding.clearSmsPhoneImage.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        // The divider colours are not touched on focus loss.
        this.binding.clearSmsPhoneImage.setVisibility(View.INVISIBLE);
    }
}
