/*
 * Turns a successful reply whose data string holds a JSON array into a typed list for
 * onListSuccess, using fastjson and the element class read from the subclass's generic argument;
 * other replies go to onError.
 */
package com.veldavia.cocok.net.callback;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.veldavia.cocok.bean.BaseResponseBean;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 用来请求返回的数据的data又是一个列表的情况
 */

public abstract class NestListCallback<T> extends JsonCallback2<BaseResponseBean> {

    private static final String TAG = "NestListCallback";

    public NestListCallback(Context context, boolean openDialog) {
        super(context, openDialog);
    }

    public NestListCallback() {
        super();
    }

    @Override
    public void onResponse(BaseResponseBean responseBean) {
        if (activity != null) {
            activity.dismissProgressDialog();
        }
        // Only null or zero-length data counts as empty: data "[]" yields an empty list, while
        // data "" goes to onError.
        if (responseBean != null && responseBean.status == 1
                && !TextUtils.isEmpty(responseBean.data)) {
            // 从子类的泛型参数取得列表元素的类型
            Type superClass = getClass().getGenericSuperclass();
            // Works only when the direct subclass names a concrete class, as in an anonymous
            // NestListCallback<Item>; a raw or still-generic subclass makes one of these casts
            // throw ClassCastException.
            Class<T> type = (Class<T>)
                    ((ParameterizedType) superClass).getActualTypeArguments()[0];
            onListSuccess(JSON.parseArray(responseBean.data, type));
        } else {
            onError(responseBean);
        }
    }

    /**
     * 请求成功且data不为空时，回调解析出的列表
     *
     * @param baseResponseBean
     */
    public abstract void onListSuccess(List<T> baseResponseBean);

    @Override
    public void onEmpty(@NonNull BaseResponseBean baseResponseBean) {
    }

    @Override
    public void handleData(BaseResponseBean baseResponseBean) {
    }
}
