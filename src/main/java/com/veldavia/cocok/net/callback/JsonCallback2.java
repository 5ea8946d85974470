/*
 * Turns an OkHttp response into hook calls. parseResponse reads the body, decrypts it when an
 * X-KEY-LINE header is present, and builds a BaseResponseBean. dispatch then checks status, parses
 * data into the type that dataType finds, and walks the forwarding chains. The progress dialog
 * from the second constructor is dismissed on every outcome, answered or failed. Overriding a hook
 * without calling super ends its chain there.
 */
package com.veldavia.cocok.net.callback;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.veldavia.cocok.base.BaseActivity;
import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.utils.Crypto;
import com.veldavia.cocok.utils.LogUtils;
import com.veldavia.cocok.utils.ToastUtil;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Parses every response into a BaseResponseBean on the OkHttp thread, then dispatches it on the
 * main thread. Subclasses override the hook they need; each default hands on to the next name, so
 * a subclass that overrides any one of them (and calls super) is reached:
 * success: onResponse -> handleData(bean), then for a typed T the data parsed into T goes
 * handleData(T) -> onResponse(T) -> onDataSuccess(T) -> onDataLoaded(T)
 * -> handleResult(T) -> onCommentLoaded(T); empty data goes to onEmpty(T);
 * status other than 1: onError -> onRequestError -> onResponseError -> onBusinessError
 * -> onFailResponse (toast of msg); network: onFailure -> onNetworkError -> onRequestFailed
 * (logged). onRequestFinished and onFinish run for every answered request.
 */
public abstract class JsonCallback2<T> implements ResultCallback<BaseResponseBean> {

    private static final String TAG = "JsonCallback2";

    /**
     * The screen whose progress dialog the request shows; null when not started from one. Package
     * private, so subclasses elsewhere keep their own field of that name.
     */
    BaseActivity activity;

    public JsonCallback2() {
    }

    /**
     * Only a BaseActivity is kept. Any other context, or null, leaves activity null, so openDialog
     * has no effect and nothing is dismissed later. The dialog appears when the callback is built,
     * not when the request starts.
     */
    public JsonCallback2(Context context, boolean openDialog) {
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
            if (openDialog) {
                activity.showProgressDialog();
            }
        }
    }

    @Override
    public void onStart() {
    }

    /**
     * A body that comes with the X-KEY-LINE header is encrypted with that key; any other body is
     * plain JSON. Returns null when the body can't be read or parsed.
     */
    @Override
    public BaseResponseBean parseResponse(Call call, Response response) {
        try {
            // string() reads the whole body into memory and can be consumed only once.
            String body = response.body().string();
            String keyLine = response.header("X-KEY-LINE");
            if (!TextUtils.isEmpty(keyLine)) {
                // A header that is not a whole number makes parseInt throw, and the catch below
                // then returns null like any other parse failure.
                body = Crypto.decrypt(body, Integer.parseInt(keyLine.trim()));
            }
            return JSON.parseObject(body, BaseResponseBean.class);
        } catch (Exception e) {
            LogUtils.error(TAG, "parse failed: " + e);
            return null;
        } finally {
            // Closes the response on every path, including when reading or decrypting throws.
            response.close();
        }
    }

    @Override
    public void onSuccess(BaseResponseBean bean) {
        onResponse(bean);
    }

    public void onResponse(BaseResponseBean bean) {
        dispatch(bean);
    }

    /** What onResponse does by default; subclasses whose T is BaseResponseBean call it. */
    protected void dispatch(BaseResponseBean bean) {
        // Dismissing first means a hook that throws cannot leave the dialog showing.
        if (activity != null) {
            activity.dismissProgressDialog();
        }
        // These run before the status check, so they see success and error answers alike;
        // onFailure never calls them.
        onRequestFinished(bean);
        onFinish(bean);
        // A null bean, which parseResponse returns on failure, is treated as an error.
        if (bean == null || bean.status != 1) {
            onError(bean);
            return;
        }
        // Runs for every status-1 answer before data is examined, even if data turns out empty or
        // unparsable.
        handleData(bean);
        Type type = dataType();
        // When T is BaseResponseBean, a subclass's handleData(BaseResponseBean) also overrides
        // handleData(T), so going on would call it a second time with data parsed as another
        // wrapper. A null type, from a raw subclass, also stops here.
        if (type == null || type == BaseResponseBean.class) {
            return;
        }
        if (TextUtils.isEmpty(bean.data)) {
            // handleData(T) is not called for empty data; DataCallback forwards onEmpty to
            // handleData(null) itself.
            onEmpty(null);
            return;
        }
        T data;
        try {
            data = JSON.parseObject(bean.data, type);
        } catch (Exception e) {
            LogUtils.error(TAG, "data parse failed: " + e);
            // The status-1 bean then takes the error chain, so the default onFailResponse toasts
            // its msg.
            onError(bean);
            return;
        }
        handleData(data);
    }

    /** T as the subclasses name it, generic arguments included; null when left raw. */
    private Type dataType() {
        // Maps each type variable to the argument a subclass gave it, walking up from the runtime
        // class. For class A extends DataCallback<List<Foo>>, the first step maps DataCallback's T
        // to List<Foo>. The second step sees JsonCallback2<T of DataCallback>, finds that T in the
        // map, and maps JsonCallback2's T to List<Foo>.
        Map<TypeVariable<?>, Type> names = new HashMap<>();
        Class<?> cls = getClass();
        while (cls != JsonCallback2.class) {
            Type superType = cls.getGenericSuperclass();
            cls = cls.getSuperclass();
            if (superType instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                TypeVariable<?>[] params = cls.getTypeParameters();
                for (int i = 0; i < args.length; i++) {
                    // Only a bare type variable is substituted; one nested inside an argument,
                    // such as List<U>, is stored as it is.
                    names.put(params[i], names.containsKey(args[i]) ? names.get(args[i]) : args[i]);
                }
            }
        }
        Type type = names.get(JsonCallback2.class.getTypeParameters()[0]);
        // A variable no subclass bound, as in new X<Foo>() for a named generic X, resolves to
        // null, so dispatch skips typed parsing.
        return type instanceof TypeVariable ? null : type;
    }

    public void handleData(BaseResponseBean bean) {
    }

    public void handleData(T data) {
        onResponse(data);
    }

    public void onResponse(T data) {
        onDataSuccess(data);
    }

    public void onDataSuccess(T data) {
        onDataLoaded(data);
    }

    public void onDataLoaded(T data) {
        handleResult(data);
    }

    public void handleResult(T data) {
        onCommentLoaded(data);
    }

    public void onCommentLoaded(T data) {
    }

    public void onEmpty(T data) {
    }

    public void onRequestFinished(BaseResponseBean bean) {
    }

    public void onFinish(BaseResponseBean bean) {
    }

    public void onError(BaseResponseBean bean) {
        onRequestError(bean);
    }

    public void onRequestError(BaseResponseBean bean) {
        onResponseError(bean);
    }

    public void onResponseError(BaseResponseBean bean) {
        onBusinessError(bean);
    }

    public void onBusinessError(BaseResponseBean bean) {
        onFailResponse(bean);
    }

    public void onFailResponse(BaseResponseBean bean) {
        // A null bean or an empty msg gives no toast; network failures never reach here.
        if (bean != null && !TextUtils.isEmpty(bean.msg)) {
            ToastUtil.show2(bean.msg);
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Same dismissal as in dispatch, so the dialog also closes when no answer arrives.
        if (activity != null) {
            activity.dismissProgressDialog();
        }
        onNetworkError(call, e);
    }

    public void onNetworkError(Call call, IOException e) {
        onRequestFailed(call, e);
    }

    public void onRequestFailed(Call call, IOException e) {
        // The default shows the user nothing.
        LogUtils.error(TAG, "request failed: " + e);
    }
}
