/*
 * Builds and sends the app's HTTP requests through one shared OkHttp client and routes the results
 * back to the main thread. Callers reach send either directly or through the HttpRequest returned
 * by get or post. send checks the URL and calls onStart. It merges the session id and the cached
 * session params into the params, then encodes them either as one encrypted param value plus the
 * api key, or as a plain query string. It logs the request without the sid and enqueues it.
 * HttpCallback later calls notifyFailure or notifySuccess, which post a FailureTask or SuccessTask
 * onto a Handler bound to the main looper.
 */
package com.veldavia.cocok.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.veldavia.cocok.net.ServerConfig.HttpMethod;
import com.veldavia.cocok.utils.Crypto;
import com.veldavia.cocok.utils.LogUtils;
import com.veldavia.cocok.utils.UserSessionManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Http 引擎
 */

public class HttpEngine {

    private static final String LOG_TAG = "HttpEngine";

    private static final MediaType IMAGE_TYPE = MediaType.parse("image/jpeg");

    private static HttpEngine instance;

    /**
     * Sent next to the encrypted param under KEY_NAME, so it must be set before the first
     * encrypted request.
     */
    public static String apiKey = "";

    private OkHttpClient client;

    private String method;
    private JSONObject extraParams;
    private String baseUrl;
    private Handler handler;

    private static final String PARAM_KEY = "param";
    private static final String KEY_NAME = "key";

    /**
     * Chooses between the encrypted branch of send and the plain query-string branch, and is also
     * handed to encode.
     */
    private static boolean encryptParams = true;

    /**
     * Private, so the only instance comes from getInstance. The handler is bound to the main
     * looper, so posted tasks run on the UI thread whichever OkHttp thread delivers the result.
     */
    private HttpEngine(){
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 使用POST方法
     */
    public static HttpRequest post(String url){
        HttpRequest post = new HttpRequest(url, true);
        return post;
    }

    /**
     * Same as get.
     */
    public static HttpRequest request(String url){
        return get(url);
    }

    /**
     * Same as send.
     */
    public static void request(String url, String method, JSONObject params, com.veldavia.cocok.net.callback.ResultCallback callback){
        send(url, method, params, callback);
    }

    public OkHttpClient getClient(){
        return client;
    }

    /**
     * Lazily creates the singleton with double-checked locking; enqueue2 and both notify methods
     * rely on this one client and handler.
     */
    public static HttpEngine getInstance(){
        if(instance == null){
            synchronized(HttpEngine.class) {
                if (instance == null) {
                    instance = new HttpEngine();
                }
            }
        }
        return instance;
    }

    /**
     * 使用GET方法
     */
    public static HttpRequest get(String url){
        HttpRequest get = new HttpRequest(url, false);
        return get;
    }

    public static void send(String url, String method, JSONObject params, final com.veldavia.cocok.net.callback.ResultCallback callback){
        send(url, method, params, callback, null);
    }

    /**
     * An empty URL, or one not starting with http, fails at once on the caller's thread with a
     * null call and a null exception, and onStart is then not called. The caller's params object
     * is changed in place: the sid and cached params are written into it.
     */
    private static void send(String url, String method, JSONObject params, final com.veldavia.cocok.net.callback.ResultCallback callback, Object tag){
        if(TextUtils.isEmpty(url)){
            if (callback != null) {
                callback.onFailure(null, null);
            }
            return;
        }

        if(!url.startsWith("http")){
            if (callback != null) {
                callback.onFailure(null, null);
            }
            return;
        }

        if (callback != null) {
            callback.onStart();
        }

        Request.Builder builder = new Request.Builder();
        // With null params, no query or body is added and no method is set, so the builder keeps
        // OkHttp's default GET even when POST was asked for.
        if(params != null){

            // The session id is added only when one exists; cached params are merged after it, so
            // a cached entry named sid would replace it.
            if(!TextUtils.isEmpty(UserSessionManager.getSessionId())) {
                params.put("sid", UserSessionManager.getSessionId());
            }

            params.putAll(UserSessionManager.getCachedParams());

            if(encryptParams){
                String param = encode(params.toJSONString(), encryptParams);

                // Example: url A with GET becomes A?param=<encrypted>&key=<apiKey>. POST keeps A
                // and sends both values as a form body; addEncoded is used because encode has
                // already URL-encoded param. Any other method leaves the builder at its default
                // GET with no params.
                if (HttpMethod.GET.equalsIgnoreCase(method)) {
                    url = url + "?" + PARAM_KEY + "="  + param + "&" + KEY_NAME + "=" + apiKey;
                    builder.get();
                } else if (HttpMethod.POST.equalsIgnoreCase(method)) {
                    RequestBody requestBody = new FormBody.Builder().addEncoded(PARAM_KEY, param).addEncoded(KEY_NAME, apiKey).build();
                    builder.post(requestBody);
                }
            } else {

                StringBuilder sb = new StringBuilder();
                // The first entry is prefixed with ? and each later one with &. For example, {a:1,
                // b:2} gives ?a=1&b=2, in the map's iteration order.
                for (Iterator<Map.Entry<String, Object>> it = params.entrySet().iterator(); it.hasNext();) {
                    Map.Entry<String, Object> entry =  it.next();
                    String value = (String) entry.getKey() + "=" + entry.getValue();
                    if (sb.toString().contains("?")) {
                        sb.append("&" + value);
                    } else {
                        sb.append("?" + value);
                    }
                }

                url = url + sb.toString();

                if (HttpMethod.GET.equalsIgnoreCase(method)) {
                    builder.get();
                } else if (HttpMethod.POST.equalsIgnoreCase(method)) {
                    // In this branch even POST carries its params in the query string and sends an
                    // empty form body.
                    RequestBody requestBody = new FormBody.Builder().build();
                    builder.post(requestBody);
                }

                LogUtils.log(LOG_TAG, "url : " + url);
            }

        }

        // 日志中不输出会话ID
        JSONObject loggedParams = null;
        // Copies params so that removing sid for the log leaves the caller's object untouched.
        if (params != null) {
            loggedParams = new JSONObject();
            loggedParams.putAll(params);
            loggedParams.remove("sid");
        }

        JSONObject postParma = new JSONObject();
        // Only the text before the first ? is logged as the url, so the query with the encrypted
        // param and key is not written to the log.
        postParma.put("url", url.split("\\?")[0]);
        postParma.put("param", loggedParams);
        LogUtils.logRequest(LOG_TAG, url.split("\\?")[0], postParma.toJSONString());
        // The tag is stored on the request, so the cancelByTag helpers can later match it among
        // the dispatcher's queued or running calls.
        enqueue2(builder.url(url).tag(tag).build(), callback);
    }

    /**
     * The tag is applied to the request.
     */
    public static void send(String url, String method, Map<String, String> params, com.veldavia.cocok.net.callback.ResultCallback callback, Object tag) {
        send(url, method, toJson(params), callback, tag);
    }

    /**
     * Returns an empty object, not null, for a null or empty map, so the delegated send still
     * takes its params branch and adds the session id.
     */
    private static JSONObject toJson(Map<String, String> params){
        JSONObject jsonObject = new JSONObject();
        if(params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
        }
        return jsonObject;
    }

    /**
     * Returns the URL-encoded text, first encrypted with Crypto when the flag is set. It returns
     * null only if UTF-8 encoding is reported unsupported.
     */
    private static String encode(String param, boolean encryptParams){
        if (encryptParams) {
            try {
                return URLEncoder.encode(Crypto.encrypt(param), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            try {
                return URLEncoder.encode(param, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Enqueues asynchronously on the shared client. A null listener is still wrapped, so
     * HttpCallback can close the unread body.
     */
    private static void enqueue2(Request request, com.veldavia.cocok.net.callback.ResultCallback callback){
        HttpEngine.getInstance().client.newCall(request).enqueue(new HttpCallback(callback));
    }

    /**
     * Called from OkHttp worker threads; posting to the main handler moves onFailure onto the UI
     * thread.
     */
    void notifyFailure(final com.veldavia.cocok.net.callback.ResultCallback listener, final Call call,
                               final IOException e) {
        handler.post(new FailureTask(this, listener, call, e));
    }

    /**
     * The call is not forwarded: SuccessTask passes only the parsed object to onSuccess.
     */
    void notifySuccess(final com.veldavia.cocok.net.callback.ResultCallback listener,
                               final Call call, final Object object) {
        handler.post(new SuccessTask(this, listener, object));
    }

}
