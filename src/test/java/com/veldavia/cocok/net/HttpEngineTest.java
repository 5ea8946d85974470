/*
 * Robolectric tests that drive HttpEngine's get and post builders against the server from
 * AppRunner.server() and check which callback hook receives the parsed response. Recorder keeps
 * what reaches handleData or onError, and CategoryCallback keeps the list that NestListCallback
 * passes to onListSuccess. Each test waits with AppRunner.runUntil for a field to be set, then
 * asserts which one it was, and the server's lastParams and lastSmsCode show what actually
 * arrived.
 */
package com.veldavia.cocok.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.bean.GoodsCategoryBean;
import com.veldavia.cocok.net.ServerConfig.ApiUrls;
import com.veldavia.cocok.net.callback.JsonCallback;
import com.veldavia.cocok.net.callback.NestListCallback;
import com.veldavia.cocok.server.StandInServer;
import com.veldavia.cocok.tools.AppRunner;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Requests through HttpEngine to the backend stand-in and back into the app's callbacks. */
@RunWith(RobolectricTestRunner.class)
public class HttpEngineTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = AppRunner.server();
    }

    /** Records what reached the callback's hooks. */
    static class Recorder extends JsonCallback {
        /**
         * Set when a response reaches handleData; stays null otherwise.
         */
        BaseResponseBean ok;
        /**
         * Set when a response reaches onError, so a test can tell a refused request from a
         * successful one.
         */
        BaseResponseBean error;

        @Override
        public void handleData(BaseResponseBean bean) {
            ok = bean;
        }

        @Override
        public void onError(BaseResponseBean bean) {
            error = bean;
        }
    }

    static class CategoryCallback extends NestListCallback<GoodsCategoryBean> {
        List<GoodsCategoryBean> list;

        @Override
        public void onListSuccess(List<GoodsCategoryBean> categories) {
            list = categories;
        }
    }

    @Test
    public void getParsesTheListIntoTheCallback() {
        CategoryCallback callback = new CategoryCallback();
        // An empty params object sends the request without query values.
        HttpEngine.get(ApiUrls.GOODS_CATEGORY_URL).params(new JSONObject()).execute(callback);
        assertTrue(AppRunner.runUntil(() -> callback.list != null, 10000));
        // The first element is the first category in the server's seed data.
        assertEquals("Phones", callback.list.get(0).name);
    }

    @Test
    public void postSendsTheBodyParams() {
        JSONObject body = new JSONObject();
        body.put("mobile", "81200000001");
        body.put("type", "login");
        body.put("send_type", "sms");
        Recorder callback = new Recorder();
        HttpEngine.post(ApiUrls.SEND_VCODE_URL).body(body).execute(callback);
        // Waiting for either hook ends the wait as soon as any answer arrives, so a refusal fails
        // the assertion below instead of timing out.
        assertTrue(AppRunner.runUntil(() -> callback.ok != null || callback.error != null, 10000));
        assertNotNull(callback.ok);
        assertEquals("81200000001", server.lastParams(ApiUrls.SEND_VCODE_URL).get("mobile"));
        // The server records the code it generated for that phone, which proves the SMS step ran.
        assertNotNull(server.lastSmsCode("81200000001"));
    }

    @Test
    public void wrongPasswordAndWrongCodeReachTheErrorHook() {
        JSONObject params = new JSONObject();
        params.put("mobile", "81200000001");
        params.put("password", "not-the-password");
        Recorder wrongPassword = new Recorder();
        HttpEngine.post(ApiUrls.LOGIN_URL).params(params).execute(wrongPassword);
        assertTrue(AppRunner.runUntil(() -> wrongPassword.error != null || wrongPassword.ok != null, 10000));
        assertNotNull(wrongPassword.error);
        // The error's status must differ from 1, the value these checks treat as success.
        assertNotEquals(1, wrongPassword.error.status);

        // The second attempt logs in with a captcha instead of a password, and with a wrong code.
        JSONObject code = new JSONObject();
        code.put("mobile", "81200000001");
        code.put("captcha", "000000");
        Recorder wrongCode = new Recorder();
        HttpEngine.post(ApiUrls.LOGIN_URL).params(code).execute(wrongCode);
        assertTrue(AppRunner.runUntil(() -> wrongCode.error != null || wrongCode.ok != null, 10000));
        assertNotNull(wrongCode.error);
        assertNotEquals(1, wrongCode.error.status);
    }
}
