/*
 * Answers the confirm dialog of EditNameAndIdActivity: cancel finishes the activity without
 * saving. Confirm calls submitChanges(true) only if validateInput returns true; otherwise the
 * screen stays open.
 */
package com.veldavia.cocok.activity;

import com.veldavia.cocok.listener.ConfirmDialogListener;

class EditNameConfirmListener implements ConfirmDialogListener {
    final EditNameAndIdActivity activity;

    EditNameConfirmListener(EditNameAndIdActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }

    @Override
    public void onConfirm() {
        if (activity.validateInput()){
            activity.submitChanges(true);
        }
    }
}
