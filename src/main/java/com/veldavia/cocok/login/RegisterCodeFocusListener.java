/*
 * Restyles the set-password screen's code field on focus changes, giving mDivider2 #FF451E and
 * mDivider1 and mDivider3 #DBDBDB.
 */
package com.veldavia.cocok.login;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.veldavia.cocok.databinding.ActivitySetPassBinding;

/**
 * The three dividers are set together on each focus gain, so the last field focused decides which
 * one shows #FF451E, whatever the order of focus events.
 */
class RegisterCodeFocusListener implements View.OnFocusChangeListener {
    final SetPassViewModel viewModel;
    final ActivitySetPassBinding binding;

    RegisterCodeFocusListener(SetPassViewModel setPassViewModel, ActivitySetPassBinding activitySetPassBinding) {
        this.viewModel = setPassViewModel;
        this.binding = activitySetPassBinding;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // mIvClearCode shows on focus only when mEtCode has text. It is hidden on every focus loss.
        if (hasFocus) {
            this.binding.mDivider1.setBackgroundColor(Color.parseColor("#DBDBDB"));
            this.binding.mDivider2.setBackgroundColor(Color.parseColor("#FF451E"));
            this.binding.mDivider3.setBackgroundColor(Color.parseColor("#DBDBDB"));
            if (!TextUtils.isEmpty(this.binding.mEtCode.getText().toString())) {
                this.binding.mIvClearCode.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        this.binding.mIvClearCode.setVisibility(View.INVISIBLE);
    }
}
