/*
 * Routes a parsed server reply to subclass code: onResponse closes any progress dialog, then
 * passes a reply with status 1 to handleData and every other reply to onError; onEmpty does
 * nothing here.
 */
package com.veldavia.cocok.net.callback;

import android.content.Context;
import android.support.annotation.NonNull;

import com.veldavia.cocok.bean.BaseResponseBean;

public abstract class JsonCallback extends JsonCallback2 {

    private static final String TAG = "JSONCallback";

    public JsonCallback(Context context, boolean openDialog) {
        super(context, openDialog);
    }

    public JsonCallback() {
        super();
    }

    @Override
    public void onResponse(BaseResponseBean BaseResponseBean) {
        if (activity != null) {
            activity.dismissProgressDialog();
        }
        // A null reply also goes to onError, so handleData only ever receives a non-null bean.
        if (BaseResponseBean == null || BaseResponseBean.status != 1) {
            onError(BaseResponseBean);
        } else {
            handleData(BaseResponseBean);
        }
    }

    /**
     * 请求成功（status为1）时调用
     *
     * @param baseResponseBean
     */
    public abstract void handleData(@NonNull BaseResponseBean baseResponseBean);

    @Override
    public void onEmpty(@NonNull Object BaseResponseBean) {
    }
}
