/*
 * With T fixed to BaseResponseBean, dispatch stops after handleData(bean), so the typed chain
 * never runs. The error and network hooks keep JsonCallback2's defaults, a msg toast and a log
 * line.
 */
package com.veldavia.cocok.net.callback;

import android.support.annotation.NonNull;

import com.veldavia.cocok.bean.BaseResponseBean;

/**
 * A JsonCallback2 whose result is the response itself: handleData gets every status-1 answer,
 * onFailResponse every other, onNetworkError every failed request.
 */
public abstract class BaseCallback extends JsonCallback2<BaseResponseBean> {

    /**
     * Non-null: dispatch calls it only with a bean whose status is 1.
     */
    @Override
    public abstract void handleData(@NonNull BaseResponseBean baseResponseBean);

    @Override
    public void onResponse(BaseResponseBean bean) {
        dispatch(bean);
    }
}
