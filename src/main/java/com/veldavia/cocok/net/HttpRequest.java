/*
 * Fluent request holder created by HttpEngine.get or post. params and body are set by chained
 * calls, and execute (also reached through enqueue and callback) hands them to HttpEngine.send as
 * GET or POST. The cancel helpers walk a client's dispatcher and cancel queued and running calls:
 * either all of them, or those whose request tag equals the given one.
 */
package com.veldavia.cocok.net;

import com.alibaba.fastjson.JSONObject;
import com.veldavia.cocok.net.ServerConfig.HttpMethod;

import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Holds one request's settings; execute passes them to HttpEngine.send, with the body's entries
 * merged into the params.
 */
public class HttpRequest {

    private String url;
    private JSONObject params;
    private Object body;
    /**
     * Set by the constructor: true sends POST, false sends GET.
     */
    private boolean post = true;

    public HttpRequest(String url, boolean post){
        this.url = url;
        this.post = post;
    }

    public HttpRequest params(JSONObject params){
        this.params = params;
        return this;
    }

    public HttpRequest setParams(JSONObject params){
        return params(params);
    }

    public HttpRequest body(Object body){
        this.body = body;
        return this;
    }

    public void enqueue(com.veldavia.cocok.net.callback.ResultCallback callback){
        execute(callback);
    }

    public void callback(com.veldavia.cocok.net.callback.ResultCallback callback){
        execute(callback);
    }

    /**
     * Creates params when unset, so send always takes its params branch. Map body entries are
     * merged afterwards and overwrite params keys of the same name; a body that is not a Map is
     * ignored.
     */
    public void execute(com.veldavia.cocok.net.callback.ResultCallback callback){
        if(params == null){
            params = new JSONObject();
        }
        if(body instanceof Map){
            params.putAll((Map<String, Object>) body);
        }

        if(post) {
            HttpEngine.send(url, HttpMethod.POST, params, callback);
        } else{
            HttpEngine.send(url, HttpMethod.GET, params, callback);
        }
    }

    /**
     * 移除所有等待中, 执行中的相同标签请求
     */
    public void cancelByTag(Object tag){
        if(tag == null){
            return;
        }

        // Queued calls are checked before running ones. Matching uses equals on the given tag, so
        // a request with a null tag never matches.
        for(Call call : HttpEngine.getInstance().getClient().dispatcher().queuedCalls()){
            if(tag.equals(call.request().tag())){
                call.cancel();
            }
        }
        for(Call call :  HttpEngine.getInstance().getClient().dispatcher().runningCalls()){
            if(tag.equals(call.request().tag())){
                call.cancel();
            }
        }
    }

    /**
     * Same as the instance version, but for any client; a null client or a null tag does nothing.
     */
    public static void cancelByTag(OkHttpClient client, Object tag){
        if(client == null || tag == null){
            return;
        }

        for(Call call : client.dispatcher().queuedCalls()){
            if(tag.equals(call.request().tag())){
                call.cancel();
            }
        }
        for(Call call :  client.dispatcher().runningCalls()){
            if(tag.equals(call.request().tag())){
                call.cancel();
            }
        }
    }

    /**
     * 移除所有等待中，执行中的请求
     */
    public void cancelAll(){
        // Cancels every call on the shared client, whatever its tag, including calls from other
        // callers.
        for(Call call : HttpEngine.getInstance().getClient().dispatcher().queuedCalls()){
            call.cancel();
        }
        for(Call call :  HttpEngine.getInstance().getClient().dispatcher().runningCalls()){
            call.cancel();
        }
    }

    /**
     * Static form for any client; a null client does nothing.
     */
    public static void cancelAll(OkHttpClient client){
        if(client == null){
            return;
        }

        for(Call call : client.dispatcher().queuedCalls()){
            call.cancel();
        }
        for(Call call :  client.dispatcher().runningCalls()){
            call.cancel();
        }
    }

}
