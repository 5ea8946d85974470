/*
 * Sleeps for TOAST_DELAY_MS and then calls UserSessionManager.exitApp, in one pass that cannot be
 * cancelled once started. The sleep blocks whichever thread runs it for the whole delay.
 */
package com.veldavia.cocok.navigation;

import com.veldavia.cocok.utils.UserSessionManager;

/**
 * Runs on its own thread after the user closes a forced-update dialog: it waits until the
 * "please update" toast has been shown, then ends the app, since this version may no longer be
 * used.
 */
class ForcedUpdateTask implements Runnable {

    /** A little longer than Toast.LENGTH_SHORT (2 s). */
    private static final long TOAST_DELAY_MS = 2500;

    final UpdateDialogListener listener;

    ForcedUpdateTask(UpdateDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(TOAST_DELAY_MS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag. An interrupt only shortens the wait; exitApp below
            // still runs.
            Thread.currentThread().interrupt();
        }
        UserSessionManager.exitApp();
    }
}
