/*
 * Recolours the two dividers tied to passwordPhoneInput and shows or hides its clear button as
 * focus changes. It touches nothing but the shared login binding.
 */
package com.veldavia.cocok.login;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.veldavia.cocok.databinding.ActivityLoginBinding;

/**
 * Focus handler for passwordPhoneInput. It only switches divider3 and divider4 and leaves the
 * divider1/2/5 group alone.
 */
class PasswordPhoneFocusListener implements View.OnFocusChangeListener {
    final LoginViewModel viewModel;
    final ActivityLoginBinding binding;

    PasswordPhoneFocusListener(LoginViewModel loginViewModel, ActivityLoginBinding activityLoginBinding) {
        this.viewModel = loginViewModel;
        this.binding = activityLoginBinding;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // clearPasswordPhoneImage is visible while focused with text, and becomes invisible, not gone,
        // once focus leaves.
        if (hasFocus) {
            // Nothing resets divider3 or divider4 on focus loss, so divider3 keeps #FF451E until
            // other code recolours it.
            this.binding.divider3.setBackgroundColor(Color.parseColor("#FF451E"));
            this.binding.divider4.setBackgroundColor(Color.parseColor("#DBDBDB"));
            // The text is checked only when focus arrives. Text typed afterwards is not observed
            // here, so a field that was empty on focus keeps the button as it was.
            if (!TextUtils.isEmpty(this.binding.passwordPhoneInput.getText().toString())) {
                this.binding.clearPasswordPhoneImage.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        // INVISIBLE keeps the button's space in the layout.
        this.binding.clearPasswordPhoneImage.setVisibility(View.INVISIBLE);
    }
}
