package com.veldavia.cocok.listener;

/**
 * Hooks named after a host's start, stop and destroy stages.
 */
public interface LifecycleCallbacks {
    void onStart();

    void onStop();

    void onDestroy();
}
