/*
 * Overrides both the success and the error ends of JsonCallback2 so every outcome ends here. The
 * default msg toast and failure log of JsonCallback2 are bypassed.
 */
package com.veldavia.cocok.net;

import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.net.callback.JsonCallback2;

import java.io.IOException;

import okhttp3.Call;

/**
 * Reduces a request to two outcomes: onRequestComplete with the response of a status-1 answer,
 * onRequestError for any other answer or a network failure.
 */
public abstract class RequestCallBack extends JsonCallback2<BaseResponseBean> {

    public abstract void onRequestComplete(Object object);

    public abstract void onRequestError(HttpError error);

    @Override
    public void handleData(BaseResponseBean bean) {
        // The Object is always the BaseResponseBean itself; callers read data from it.
        onRequestComplete(bean);
    }

    @Override
    public void onResponse(BaseResponseBean bean) {
        // Because T is BaseResponseBean, dispatch returns right after handleData(bean) and never
        // parses data.
        dispatch(bean);
    }

    @Override
    public void onError(BaseResponseBean bean) {
        // A null bean becomes status -1 with no message, the same as a network failure.
        onRequestError(bean == null ? new HttpError(-1, null) : new HttpError(bean.status, bean.msg));
    }

    @Override
    public void onNetworkError(Call call, IOException e) {
        onRequestError(new HttpError(-1, e == null ? null : e.getMessage()));
    }
}
