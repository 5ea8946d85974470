package com.veldavia.cocok.listener;

/**
 * Hooks named after a host's start, stop and destroy stages, and after the login events.
 */
public interface LifecycleCallbacks {
    void onStart();

    void onStop();

    void onDestroy();

    void onLoginSuccess();

    void onLoginCancel();

    void onLogout();
}
