/*
 * Keeps one shared set of temporary storage credentials (a PolicyBean) and fetches a new one from
 * the token endpoint when it is missing, incomplete or expired. Callers reach the single instance
 * through getInstance; getPolicy checks hasValidPolicy and, if that fails, schedules a background
 * refresh while returning whatever is stored now. fetchPolicy performs a blocking request,
 * decrypts the response with a key sent in a header, and stores the result in the shared policy
 * field. refreshStsToken starts an asynchronous request whose outcome goes to PolicyCallback.
 */
package com.veldavia.cocok.navigation;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.aliyun.video.common.utils.ThreadUtils;
import com.veldavia.cocok.bean.PolicyBean;
import com.veldavia.cocok.listener.PolicyListener;
import com.veldavia.cocok.net.HttpEngine;
import com.veldavia.cocok.net.ServerConfig;
import com.veldavia.cocok.net.ServerConfig.ApiUrls;
import com.veldavia.cocok.utils.Crypto;
import com.veldavia.cocok.utils.DateUtil;
import com.veldavia.cocok.utils.ListUtils;
import com.veldavia.cocok.utils.UserSessionManager;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StsTokenManager{

    /**
     * Class initialization creates the single instance the first time getInstance touches this
     * holder.
     */
    private static class InstanceHolder {
        private static final StsTokenManager INSTANCE = new StsTokenManager();
    }

    /**
     * Written by fetchPolicy and read by getPolicy and hasValidPolicy; it stays null until a fetch
     * succeeds.
     */
    PolicyBean policy;

    private StsTokenManager() {
    }

    /**
     * Does not wait for the refresh, so the first call, or any call after expiry, can return null
     * or the old policy.
     */
    public PolicyBean getPolicy() {
        if (!hasValidPolicy()) {
            ThreadUtils.runOnSubThread(new PolicyRefreshTask(this));
        }
        return policy;
    }

    public boolean hasValidPolicy() {
        if (policy == null) {
            return false;
        }
        String accessKeyId = policy.AccessKeyId;
        String accessKeySecret = policy.AccessKeySecret;
        String securityToken = policy.SecurityToken;
        String expiration = policy.Expiration;
        // Expiration is an ISO 8601 time such as "2026-12-18T05:00:00Z"; one that can't be read
        // counts as unexpired.
        long expiresAt = TextUtils.isEmpty(expiration) ? 0 : DateUtil.parseToMillis(expiration, "yyyy-MM-dd'T'HH:mm:ssX");
        // All four fields must be non-empty; for example, a complete policy whose expiresAt is one
        // second in the past returns false.
        return !TextUtils.isEmpty(accessKeyId)
                && !TextUtils.isEmpty(accessKeySecret)
                && !TextUtils.isEmpty(securityToken)
                && !TextUtils.isEmpty(expiration)
                && (expiresAt == 0 || expiresAt > System.currentTimeMillis());
    }

    public static StsTokenManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The request goes out with an empty parameter object, unlike fetchPolicy, which adds the
     * session id and cached parameters.
     */
    public void refreshStsToken(final PolicyListener policyListener) {
        JSONObject jsonObject = new JSONObject();
        HttpEngine.get(ApiUrls.VOD_TOKEN_URL).params(jsonObject).execute(new PolicyCallback(this, policyListener));
    }

    /**
     * Blocks on network I/O, so it must not run on the main thread; any failure is caught and
     * yields null, leaving the field as it was.
     */
    final PolicyBean fetchPolicy() {
        try {
            JSONObject jsonObject = new JSONObject();
            if (!TextUtils.isEmpty(UserSessionManager.getSessionId())) {
                jsonObject.put("sid", UserSessionManager.getSessionId());
            }
            jsonObject.putAll(UserSessionManager.getCachedParams());

            String strUrl = ApiUrls.VOD_TOKEN_URL;
            // With no session id and no cached params, the bare endpoint URL is used without the
            // param and key query values.
            if (jsonObject.size() > 0) {
                String param = encodeParam(jsonObject.toJSONString(), ServerConfig.getCurrentConfig().needEncrypt);
                strUrl = ApiUrls.VOD_TOKEN_URL + "?param=" + param + "&key=" + HttpEngine.apiKey;
            }

            URL connUrl = new URL(strUrl);
            HttpURLConnection httpURLConnection = (HttpURLConnection) connUrl.openConnection();
            httpURLConnection.setConnectTimeout(10 * 1000);
            httpURLConnection.setRequestMethod("GET");

            // getHeaderFields opens the connection and sends the request, so headers are read
            // before the body stream.
            Map<String, List<String>> headerFields = httpURLConnection.getHeaderFields();
            if (headerFields != null && headerFields.size() > 0) {
                List<String> secrets = headerFields.get("X-KEY-LINE");
                if (ListUtils.isEmpty(secrets)) {
                    throw new ClientException("ErrorMessage: HttpURLConnection header X-KEY-LINE is null");
                }
                // The first X-KEY-LINE value must be an integer; a non-numeric value throws
                // NumberFormatException, which the catch turns into a null result.
                int key = Integer.parseInt(secrets.get(0));
                String content = IOUtils.readStreamAsString(httpURLConnection.getInputStream(), "utf-8");
                content = Crypto.decrypt(content, key);

                JSONObject decryptedResult = JSON.parseObject(content);
                JSONObject js = decryptedResult.getJSONObject("data");

                String accessKeyId = js.getString("AccessKeyId");
                String accessKeySecret = js.getString("AccessKeySecret");
                String securityToken = js.getString("SecurityToken");
                String statusCode = js.getString("StatusCode");
                String expiration = js.getString("Expiration");
                String bucketName = js.getString("storage_location");
                String region = js.getString("region");

                // Only after every field has been read is the shared field replaced, so a failed
                // parse leaves the previous policy in place.
                policy = new PolicyBean(accessKeyId, accessKeySecret, securityToken, expiration, region, bucketName);
                return policy;
            } else {
                throw new ClientException("ErrorMessage: HttpURLConnection header is null");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Encrypts the JSON first when encrypt is set, then URL-encodes it; unencrypted {"sid":"abc"}
     * becomes %7B%22sid%22%3A%22abc%22%7D.
     */
    private static String encodeParam(String param, boolean encrypt) {
        if (encrypt) {
            try {
                String cipherString = Crypto.encrypt(param);
                param = URLEncoder.encode(cipherString, "utf-8");
                return param;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            try {
                param = URLEncoder.encode(param, "utf-8");
                return param;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The first entry adds the base URL and a question mark, and later ones add an ampersand; keys
     * and values are appended as given, without URL encoding, in HashMap iteration order.
     */
    private String buildUrl(String baseUrl, HashMap<String, String> paramMap) {
        StringBuffer sb = new StringBuffer();
        if (paramMap != null && paramMap.size() > 0) {
            int index = 0;
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                if (index == 0) {
                    sb.append(baseUrl);
                    sb.append("?" + entry.getKey() + "=" + entry.getValue());
                } else {
                    sb.append("&" + entry.getKey() + "=" + entry.getValue());
                }
                index++;
            }
        }
        return sb.toString();
    }
}
