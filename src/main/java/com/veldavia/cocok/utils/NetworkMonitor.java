/*
 * Holds one NetworkReceiver per screen and registers it on the given context for
 * CONNECTIVITY_ACTION broadcasts. The receiver gets this monitor in its constructor and reads the
 * package-private listener fields and the disconnected flag to report drops and reconnects. The
 * registered flag makes register and unregister safe to repeat, so a screen can call them from
 * lifecycle methods without tracking state itself.
 */
package com.veldavia.cocok.utils;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Watches connectivity broadcasts for one screen through a NetworkReceiver, which reads the
 * listeners and the disconnected flag below. Register in onStart and unregister in onStop.
 */
public class NetworkMonitor {

    static final String TAG = "NetworkMonitor";

    /** Told when the connection drops and when it comes back. */
    public interface NetworkListener {
        void onNetUnConnected();

        /**
         * @param isReconnect true when a drop was seen before this connect
         */
        void onReNetConnected(boolean isReconnect);
    }

    /** Told when the kind of connection changes. */
    public interface NetChangeListener {
        void onWifiTo4G();

        void on4GToWifi();

        void onNetDisconnected();
    }

    private final Context context;
    private final NetworkReceiver receiver;
    /**
     * True between a successful registerReceiver and the next unregister; only register and
     * unregister change it.
     */
    private boolean registered;

    /**
     * Package-private so the receiver can read it; null until a listener is set.
     */
    NetworkListener connectListener;
    NetChangeListener netChangeListener;
    /** Set by the receiver on a drop and cleared on the next connect. */
    boolean disconnected;

    public NetworkMonitor(Context context) {
        this.context = context;
        this.receiver = new NetworkReceiver(this);
    }

    /** Sets the connect listener; a later call replaces the earlier one. */
    public void addListener(NetworkListener listener) {
        this.connectListener = listener;
    }

    /** The same as {@link #addListener}. */
    public void setNetListener(NetworkListener listener) {
        this.connectListener = listener;
    }

    /** Starts listening; a second call while registered does nothing. */
    public void register() {
        if (registered) {
            return;
        }
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(receiver, filter);
        // The flag is set only after registerReceiver returns, so a registration that throws
        // leaves it false.
        registered = true;
    }

    /** Stops listening; safe to call when not registered. */
    public void unregister() {
        if (!registered) {
            return;
        }
        // Cleared before the call, so even if unregisterReceiver throws, the monitor counts as
        // unregistered and a later register works.
        registered = false;
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // The exception means the receiver was no longer registered with the context; it is
            // logged and ignored.
            LogUtils.debug(TAG, "receiver was not registered");
        }
    }
}
