/*
 * Narrows JsonCallback2 to two outcomes by overriding its hooks: handleData(T) for success and
 * onFailure(int, String) for everything else. This cuts off the default forwarding chains and the
 * msg toast.
 */
package com.veldavia.cocok.http;

import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.net.callback.JsonCallback2;

import java.io.IOException;

import okhttp3.Call;

/**
 * Hands the data of a status-1 answer, parsed into T with its generic arguments, to handleData
 * (null when data is empty). Any other answer goes to onFailure with its status and msg, a
 * network failure with -1.
 */
public abstract class DataCallback<T> extends JsonCallback2<T> {

    @Override
    public abstract void handleData(T data);

    public abstract void onFailure(int status, String msg);

    @Override
    public void onEmpty(T data) {
        // Empty data reaches handleData as null, so implementations must accept null.
        handleData((T) null);
    }

    @Override
    public void onError(BaseResponseBean bean) {
        if (bean == null) {
            onFailure(-1, null);
        } else {
            // Also reached with status 1 when dispatch cannot parse the data into T.
            onFailure(bean.status, bean.msg);
        }
    }

    @Override
    public void onNetworkError(Call call, IOException e) {
        onFailure(-1, e == null ? null : e.getMessage());
    }
}
