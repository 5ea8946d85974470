/*
 * Runnable holding one failed call's listener, call and exception. HttpEngine posts it to its
 * main-looper handler, so onFailure runs on the main thread, and it does nothing when the listener
 * is null.
 */
package com.veldavia.cocok.net;

import java.io.IOException;

import okhttp3.Call;

class FailureTask implements Runnable {

    final HttpEngine engine;
    final com.veldavia.cocok.net.callback.ResultCallback listener;
    final Call call;
    final IOException error;

    FailureTask(HttpEngine engine, com.veldavia.cocok.net.callback.ResultCallback listener,
                Call call, IOException e){
        this.engine = engine;
        this.listener = listener;
        this.call = call;
        this.error = e;
    }

    @Override
    public void run() {
        if(listener != null) {
            listener.onFailure(call, error);
        }
    }
}
