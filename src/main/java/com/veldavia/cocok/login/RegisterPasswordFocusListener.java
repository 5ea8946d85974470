/*
 * Restyles the set-password screen's third input on focus changes, giving mDivider3 #FF451E and
 * mDivider1 and mDivider2 #DBDBDB.
 */
package com.veldavia.cocok.login;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.veldavia.cocok.databinding.ActivitySetPassBinding;

/**
 * Gaining focus recolours all three dividers at once, so earlier focus changes on sibling fields
 * leave no stale accent. Losing focus changes no colours and only hides mIvClearPassword.
 */
class RegisterPasswordFocusListener implements View.OnFocusChangeListener {
    final SetPassViewModel viewModel;
    final ActivitySetPassBinding binding;

    RegisterPasswordFocusListener(SetPassViewModel setPassViewModel, ActivitySetPassBinding activitySetPassBinding) {
        this.viewModel = setPassViewModel;
        this.binding = activitySetPassBinding;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // mIvClearPassword shows on focus only when mEtCode has text. It is hidden on every focus loss.
        if (hasFocus) {
            this.binding.mDivider1.setBackgroundColor(Color.parseColor("#DBDBDB"));
            this.binding.mDivider2.setBackgroundColor(Color.parseColor("#DBDBDB"));
            this.binding.mDivider3.setBackgroundColor(Color.parseColor("#FF451E"));
            if (!TextUtils.isEmpty(this.binding.mEtCode.getText().toString())) {
                this.binding.mIvClearPassword.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        this.binding.mIvClearPassword.setVisibility(View.INVISIBLE);
    }
}
