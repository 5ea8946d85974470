/*
 * Keeps the avatar and nickname step's clear and submit buttons in step with the name field on
 * every text change. The before and after hooks do nothing.
 */
package com.veldavia.cocok.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class AvatarNameWatcher implements TextWatcher {
    final AvatarAndNickNameStepActivity activity;

    AvatarNameWatcher(AvatarAndNickNameStepActivity activity) {
        this.activity = activity;
    }

    @Override // android.text.TextWatcher
    public void onTextChanged( CharSequence s, int start, int before, int count) {
        // Empty text hides the clear button with INVISIBLE, which keeps its layout space, and
        // disables submit. Any non-empty text, even only spaces, shows clear and enables submit.
        if (TextUtils.isEmpty(s)) {
            this.activity.clearButton.setVisibility(View.INVISIBLE);
            this.activity.submitButton.setEnabled(false);
            return;
        }
        this.activity.clearButton.setVisibility(View.VISIBLE);
        this.activity.submitButton.setEnabled(true);
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
    }
}
