/*
 * OkHttp callback that sends failures straight to HttpEngine.notifyFailure. It lets the listener
 * parse a successful response on OkHttp's worker thread, then hands the parsed object to
 * HttpEngine.notifySuccess for delivery on the main thread.
 */
package com.veldavia.cocok.net;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class HttpCallback implements Callback {

    final com.veldavia.cocok.net.callback.ResultCallback listener;

    HttpCallback(com.veldavia.cocok.net.callback.ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        HttpEngine.getInstance().notifyFailure(
                listener, call, e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if(listener != null){
            Object object = listener.parseResponse(call, response);
            HttpEngine.getInstance().notifySuccess(
                    listener, call, object);
        } else if(response != null){
            response.body().close();
        }
    }
}
