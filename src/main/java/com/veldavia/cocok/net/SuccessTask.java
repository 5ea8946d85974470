/*
 * Runnable carrying one call's parsed result to the listener's onSuccess. HttpEngine posts it to
 * its main-looper handler, and it skips delivery when the listener is null.
 */
package com.veldavia.cocok.net;

class SuccessTask implements Runnable {

    final HttpEngine engine;
    final com.veldavia.cocok.net.callback.ResultCallback listener;
    final Object result;

    SuccessTask(HttpEngine engine, com.veldavia.cocok.net.callback.ResultCallback listener, Object object){
        this.engine = engine;
        this.listener = listener;
        this.result = object;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onSuccess(result);
        }
    }
}
