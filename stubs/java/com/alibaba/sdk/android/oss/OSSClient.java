/* Stand-in for the Aliyun OSS Android SDK (com.alibaba.sdk.android.oss): only what the app calls.
 * Uploads go to the backend stand-in at System property "cocok.server" (HTTP PUT <server>/<objectKey>). */
package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.util.Base64;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.internal.CRC64;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import standin.sdks.Backend;

/**
 * Puts objects to the backend stand-in. The endpoint the app gives (its OSS host) is kept but the
 * bytes go to {@code <cocok.server>/<objectKey>} with the bucket in the {@code x-oss-bucket}
 * header; the stand-in then serves them back at the same path. Callbacks run on a worker thread,
 * as the SDK's do.
 */
public class OSSClient implements OSS {

    private final Context context;
    private final String endpoint;
    private final OSSCredentialProvider credentialProvider;
    private final ClientConfiguration conf;
    private final ExecutorService executor;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider,
                     ClientConfiguration conf) {
        if (endpoint == null || endpoint.trim().isEmpty()) {
            throw new IllegalArgumentException("endpoint can not be null or empty");
        }
        if (credentialProvider == null) {
            throw new IllegalArgumentException("CredentialProvider can't be null.");
        }
        this.context = context == null ? null : context.getApplicationContext();
        this.endpoint = endpoint.trim();
        this.credentialProvider = credentialProvider;
        this.conf = conf == null ? new ClientConfiguration() : conf;
        this.executor = Executors.newFixedThreadPool(Math.max(1, this.conf.getMaxConcurrentRequest()));
    }

    public String getEndpoint() {
        return endpoint;
    }

    @Override
    public PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException {
        return doPut(request, null);
    }

    @Override
    public OSSAsyncTask<PutObjectResult> asyncPutObject(final PutObjectRequest request,
            final OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        final OSSAsyncTask<PutObjectResult> task = new OSSAsyncTask<>();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                PutObjectResult result = null;
                Exception error = null;
                try {
                    result = doPut(request, task);
                    if (completedCallback != null) {
                        completedCallback.onSuccess(request, result);
                    }
                } catch (ClientException e) {
                    error = e;
                    if (completedCallback != null) {
                        completedCallback.onFailure(request, e, null);
                    }
                } catch (ServiceException e) {
                    error = e;
                    if (completedCallback != null) {
                        completedCallback.onFailure(request, null, e);
                    }
                } finally {
                    task.finish(result, error);
                }
            }
        });
        return task;
    }

    private PutObjectResult doPut(final PutObjectRequest request, final OSSAsyncTask<?> task)
            throws ClientException, ServiceException {
        if (request == null) {
            throw new ClientException("request can not be null");
        }
        String bucket = request.getBucketName();
        String key = request.getObjectKey();
        if (bucket == null || bucket.isEmpty()) {
            throw new ClientException("The bucket name is invalid.");
        }
        if (key == null || key.isEmpty() || key.startsWith("/") || key.startsWith("\\")) {
            throw new ClientException("The object key is invalid.");
        }
        // The credentials are only checked for being non-empty, and the security token goes out as
        // a plain header. No request is signed, whereas the OSS SDK signs every request with the
        // access key.
        if (isEmpty(credentialProvider.getAccessKeyId()) || isEmpty(credentialProvider.getAccessKeySecret())) {
            throw new ClientException("The credentials are empty: no AccessKeyId/AccessKeySecret.");
        }
        final File file = request.getUploadFilePath() == null ? null : new File(request.getUploadFilePath());
        if (file == null || !file.isFile()) {
            throw new ClientException("File not exist: " + request.getUploadFilePath());
        }

        final CRC64 crc = new CRC64();
        final long total = file.length();
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse(contentTypeOf(file.getName()));
            }

            @Override
            public long contentLength() {
                return total;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                OSSProgressCallback<PutObjectRequest> progress = request.getProgressCallback();
                InputStream in = new FileInputStream(file);
                try {
                    byte[] buf = new byte[8192];
                    long sent = 0;
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        if (task != null && task.isCanceled()) {
                            throw new IOException("Task is cancelled!");
                        }
                        sink.write(buf, 0, n);
                        crc.update(buf, 0, n);
                        sent += n;
                        if (progress != null) {
                            progress.onProgress(request, sent, total);
                        }
                    }
                    if (total == 0 && progress != null) {
                        progress.onProgress(request, 0, 0);
                    }
                } finally {
                    in.close();
                }
            }
        };

        String url;
        try {
            // The host comes from Backend.url(key), never from the endpoint given to the
            // constructor; that endpoint only appears in a ServiceException.
            url = Backend.url(key);
        } catch (IOException e) {
            throw new ClientException(e.getMessage(), e);
        }
        Request.Builder builder = new Request.Builder().url(url).put(body)
                .header("x-oss-bucket", bucket)
                .header("x-oss-security-token", nullToEmpty(credentialProvider.getSecurityToken()));
        Map<String, String> callback = request.getCallbackParam();
        if (callback != null && !callback.isEmpty()) {
            builder.header("x-oss-callback", Base64.encodeToString(
                    new com.alibaba.fastjson.JSONObject(new java.util.HashMap<String, Object>(callback))
                            .toJSONString().getBytes(), Base64.NO_WRAP));
        }

        OkHttpClient client = Backend.client(conf.getConnectionTimeout(), conf.getSocketTimeout());
        IOException last = null;
        int attempts = Math.max(0, conf.getMaxErrorRetry()) + 1;
        for (int attempt = 0; attempt < attempts; attempt++) {
            if (task != null && task.isCanceled()) {
                throw new ClientException("Task is cancelled!");
            }
            try {
                OSSLog.logDebug("PUT " + url + " (bucket " + bucket + ", attempt " + (attempt + 1) + ")");
                Response response = client.newCall(builder.build()).execute();
                try {
                    String text = response.body() == null ? "" : response.body().string();
                    String requestId = response.header("x-oss-request-id", "");
                    if (!response.isSuccessful()) {
                        // The error code is made from the status alone: 404 becomes NoSuchBucket
                        // and others HTTP plus the number, such as HTTP500. The OSS SDK reads the
                        // code from the XML error body the service returns.
                        throw new ServiceException(response.code(), "PUT failed with HTTP " + response.code(),
                                response.code() == 404 ? "NoSuchBucket" : "HTTP" + response.code(),
                                requestId, endpoint, text);
                    }
                    PutObjectResult result = new PutObjectResult();
                    result.setStatusCode(response.code());
                    result.setRequestId(requestId);
                    result.setETag(response.header("ETag"));
                    result.setServerCallbackReturnBody(callback != null && !callback.isEmpty() ? text : null);
                    result.setClientCRC(crc.getValue());
                    String serverCrc = response.header("x-oss-hash-crc64ecma");
                    if (serverCrc != null) {
                        result.setServerCRC(new BigInteger(serverCrc).longValue());
                    }
                    if (request.getCRC64() == OSSRequest.CRC64Config.YES && result.getServerCRC() != null
                            && result.getServerCRC().longValue() != crc.getValue()) {
                        throw new ClientException("InconsistentException: client crc " + crc.getValue()
                                + " is not equal to server crc " + result.getServerCRC());
                    }
                    return result;
                } finally {
                    response.close();
                }
            } catch (IOException e) {
                last = e;
            }
        }
        throw new ClientException(last == null ? "upload failed" : last.getMessage(), last);
    }

    private static String contentTypeOf(String name) {
        String lower = name.toLowerCase(java.util.Locale.ROOT);
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (lower.endsWith(".png")) {
            return "image/png";
        }
        if (lower.endsWith(".gif")) {
            return "image/gif";
        }
        if (lower.endsWith(".webp")) {
            return "image/webp";
        }
        if (lower.endsWith(".mp4")) {
            return "video/mp4";
        }
        return "application/octet-stream";
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
