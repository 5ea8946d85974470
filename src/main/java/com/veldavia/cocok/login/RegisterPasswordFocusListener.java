package com.veldavia.cocok.login;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.veldavia.cocok.databinding.ActivitySetPassBinding;

/**
 * On focus, mDivider2 takes #FF451E and mDivider1 and mDivider3 revert to #DBDBDB.
 */
class RegisterPasswordFocusListener implements View.OnFocusChangeListener {
    final SetPassViewModel viewModel;
    final ActivitySetPassBinding binding;

    RegisterPasswordFocusListener(SetPassViewModel setPassViewModel, ActivitySetPassBinding activitySetPassBinding) {
        this.viewModel = setPassViewModel;
        this.binding = activitySetPassBinding;
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        // mIvEye shows on focus only when mEtAccount has text. It is hidden on every focus loss.
        if (z) {
            this.binding.mDivider1.setBackgroundColor(Color.parseColor("#DBDBDB"));
            this.binding.mDivider2.setBackgroundColor(Color.parseColor("#FF451E"));
            this.binding.mDivider3.setBackgroundColor(Color.parseColor("#DBDBDB"));
            if (!TextUtils.isEmpty(this.binding.mEtAccount.getText().toString())) {
                this.binding.mIvEye.setVisibility(0);
                return;
            }
            return;
        }
        this.binding.mIvEye.setVisibility(4);
    }
}
