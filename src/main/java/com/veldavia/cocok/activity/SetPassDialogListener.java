/*
 * Connects the input dialog on the set-password screen to its presenter: cancel calls onCancel,
 * confirm passes the entered text to sendVerificationCode.
 */
package com.veldavia.cocok.activity;

import com.veldavia.cocok.dialog.InputDialog;

class SetPassDialogListener implements InputDialog.InputDialogListener {
    final SetPassActivity activity;

    SetPassDialogListener(SetPassActivity setPassActivity) {
        this.activity = setPassActivity;
    }

    @Override
    public void onCancel() {
        activity.presenter.onCancel();
    }

    @Override
    public void onConfirm(@org.jetbrains.annotations.NotNull String str) {
        activity.presenter.sendVerificationCode(str);
    }
}
