/*
 * Callback contract for OkHttp calls: a start hook, parsing a Response into T, and success and
 * I/O-failure hooks.
 */
package com.veldavia.cocok.net.callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public interface ResultCallback<T> {

    void onStart();

    void onSuccess(T result);

    void onFailure(Call call, IOException exception);

    T parseResponse(Call call, Response response);
}
