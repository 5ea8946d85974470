package com.veldavia.cocok.tools;

import android.os.Looper;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Lets the last test's background work finish before the next test is set up. Robolectric runs
 * the main looper once while it sets a test up, before that test's application exists; an answer
 * that the last test's screens receive then (a request, a video the player stand-in loads) would
 * run against no application. Waited for here, it is posted before the set-up clears the looper.
 * Registered in META-INF/services.
 */
public final class SettleBeforeSetUp implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        if (Looper.getMainLooper() != null) { // null before the first test of a sandbox
            AppRunner.awaitBackground();
        }
    }
}
