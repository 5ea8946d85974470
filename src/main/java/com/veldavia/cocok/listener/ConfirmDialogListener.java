/*
 * Two-way result of a confirmation prompt: confirm or cancel.
 */
package com.veldavia.cocok.listener;

public interface ConfirmDialogListener {
    void onConfirm();

    void onCancel();
}
