/*
 * Turns connectivity broadcasts into callbacks on a NetworkMonitor's listeners and updates its
 * shared disconnected flag. The active network decides the connect and disconnect callbacks, while
 * the separate Wi-Fi and mobile states decide the network-type callbacks, both evaluated on every
 * broadcast.
 */
package com.veldavia.cocok.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

class NetworkReceiver extends BroadcastReceiver {
    final NetworkMonitor listener;

    NetworkReceiver(NetworkMonitor listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // By the code, mobNetInfo holds the Wi-Fi entry and activeNetInfo the mobile one, while
        // activeNetInfo2 is the currently active network.
        NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo activeNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo activeNetInfo2 = connectivityManager.getActiveNetworkInfo();
        // A type with no info stays UNKNOWN, which the checks below treat as not connected.
        NetworkInfo.State wifiState = NetworkInfo.State.UNKNOWN;
        NetworkInfo.State mobileState = NetworkInfo.State.UNKNOWN;
        if (mobNetInfo != null) {
            wifiState = mobNetInfo.getState();
        }
        if (activeNetInfo != null) {
            mobileState = activeNetInfo.getState();
        }

        // The reconnect callback receives whether a loss was recorded earlier, then the flag is
        // cleared; the flag only changes when connectListener is set, and an active network that
        // is neither connected nor connecting triggers neither branch.
        if(activeNetInfo2 != null && activeNetInfo2.isConnectedOrConnecting()){
            if (listener.connectListener != null) {
                listener.connectListener.onReNetConnected(listener.disconnected);
                listener.disconnected = false;
            }
        }else if(activeNetInfo2 == null){
            if (listener.connectListener != null) {
                listener.disconnected = true;
                listener.connectListener.onNetUnConnected();
            }
        }
        // Decided from current states, not transitions, so every broadcast with only mobile
        // connected calls onWifiTo4G again; when both are connected no branch matches.
        if (NetworkInfo.State.CONNECTED != wifiState && NetworkInfo.State.CONNECTED == mobileState) {
            Log.d(NetworkMonitor.TAG, "onWifiTo4G()");
            if (listener.netChangeListener != null)
                listener.netChangeListener.onWifiTo4G();
        } else if (NetworkInfo.State.CONNECTED == wifiState && NetworkInfo.State.CONNECTED != mobileState) {
            if (listener.netChangeListener != null)
                listener.netChangeListener.on4GToWifi();
        } else if (NetworkInfo.State.CONNECTED != wifiState && NetworkInfo.State.CONNECTED != mobileState) {
            if (listener.netChangeListener != null)
                listener.netChangeListener.onNetDisconnected();
        }

    }
}
