/*
 * Confirm handler for a login dialog that opens SetPassActivity, optionally marked as register
 * mode; closing the dialog does nothing.
 */
package com.veldavia.cocok.activity;

import android.content.Intent;

import com.veldavia.cocok.dialog.CommonDialog;
import com.veldavia.cocok.login.SetPassViewModel;

class LoginDialogConfirm implements CommonDialog.CommonDialogListener {
    final LoginActivity activity;
    final boolean passTypeEnabled;

    LoginDialogConfirm(LoginActivity loginActivity, boolean passTypeEnabled) {
        this.activity = loginActivity;
        this.passTypeEnabled = passTypeEnabled;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(activity.activity, SetPassActivity.class);
        // When the flag is false the intent carries no set_pass_type extra at all.
        if (passTypeEnabled) {
            intent.putExtra("set_pass_type", SetPassViewModel.MODE_REGISTER);
        }
        activity.startActivity(intent);
    }

    @Override
    public void onClose() {
    }
}
