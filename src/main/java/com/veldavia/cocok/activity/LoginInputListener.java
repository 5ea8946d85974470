/*
 * Bridges the login input dialog to the activity's presenter: cancelling calls its onCancel,
 * confirming passes the entered text to loginWithCode.
 */
package com.veldavia.cocok.activity;

import com.veldavia.cocok.dialog.InputDialog;

class LoginInputListener implements InputDialog.InputDialogListener {
    final LoginActivity activity;

    LoginInputListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onCancel() {
        activity.presenter.onCancel();
    }

    @Override
    public void onConfirm(@org.jetbrains.annotations.NotNull String str) {
        activity.presenter.loginWithCode(str);
    }
}
