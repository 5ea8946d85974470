/*
 * Restyles the set-password screen's mobile field on focus changes, giving mDivider1 #FF451E and
 * mDivider2 and mDivider3 #DBDBDB.
 */
package com.veldavia.cocok.login;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.veldavia.cocok.databinding.ActivitySetPassBinding;

/**
 * All three dividers are written on focus gain, so the accent moves here from whichever field held
 * it. Losing focus touches only mIvClearMobile.
 */
class RegisterPhoneFocusListener implements View.OnFocusChangeListener {
    final SetPassViewModel viewModel;
    final ActivitySetPassBinding binding;

    RegisterPhoneFocusListener(SetPassViewModel setPassViewModel, ActivitySetPassBinding activitySetPassBinding) {
        this.viewModel = setPassViewModel;
        this.binding = activitySetPassBinding;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // mIvClearMobile shows on focus only when mEtMobile has text. It is hidden on every focus
        // loss.
        if (hasFocus) {
            this.binding.mDivider1.setBackgroundColor(Color.parseColor("#FF451E"));
            this.binding.mDivider2.setBackgroundColor(Color.parseColor("#DBDBDB"));
            this.binding.mDivider3.setBackgroundColor(Color.parseColor("#DBDBDB"));
            if (!TextUtils.isEmpty(this.binding.mEtMobile.getText().toString())) {
                this.binding.mIvClearMobile.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        this.binding.mIvClearMobile.setVisibility(View.INVISIBLE);
    }
}
