/* Stand-in for the Aliyun VOD short-video upload SDK (com.alibaba.sdk.android.vod.upload): only what
 * the app calls. Uploads go to the backend stand-in at System property "cocok.server"
 * (POST /vod/upload, then POST /vod/cover). */
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import standin.sdks.Backend;

/**
 * Uploads a video and its cover: the video bytes to {@code POST <server>/vod/upload?title=...}
 * (answer {@code {"video_id","video_href"}}), then the cover to
 * {@code POST <server>/vod/cover?video_id=...} (answer {@code {"image_url"}}). Progress, retries,
 * an expired STS token and failures reach the callback on the upload's worker thread, as the SDK's
 * callbacks do; pause() holds the upload between parts until resume().
 */
public class VODSVideoUploadClientImpl implements VODSVideoUploadClient {

    private static final String TAG = "VODSVideoUpload";

    private final Context context;
    private final Object lock = new Object();
    private String region;
    private boolean initialized;
    private boolean paused;
    private volatile boolean canceled;
    private volatile boolean released;
    private volatile boolean uploading;

    public VODSVideoUploadClientImpl(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    @Override
    public void init() {
        initialized = true;
        released = false;
    }

    @Override
    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegion() {
        return region;
    }

    @Override
    public void uploadWithVideoAndImg(final VodSessionCreateInfo info, final VODSVideoUploadCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback can not be null");
        }
        if (!initialized || released) {
            callback.onUploadFailed("NotInit", "VODSVideoUploadClient.init() was not called");
            return;
        }
        if (uploading) {
            callback.onUploadFailed("UploadInProgress", "an upload is already running");
            return;
        }
        canceled = false;
        uploading = true;
        Backend.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    upload(info, callback);
                } finally {
                    uploading = false;
                }
            }
        });
    }

    private void upload(VodSessionCreateInfo info, VODSVideoUploadCallback callback) {
        if (info == null) {
            callback.onUploadFailed("InvalidParameter", "VodSessionCreateInfo is null");
            return;
        }
        if (isEmpty(info.getAccessKeyId()) || isEmpty(info.getAccessKeySecret())
                || isEmpty(info.getSecurityToken())) {
            callback.onUploadFailed("MissingSTS", "AccessKeyId, AccessKeySecret and SecurityToken are required");
            return;
        }
        if (isExpired(info.getExpriedTime())) {
            // The upload ends here. With the SDK, the app instead answers this callback by calling
            // refreshSTSToken(...) on the client so that the upload can go on, and this stub has
            // no such method.
            callback.onSTSTokenExpried();
            return;
        }
        File video = info.getVideoPath() == null ? null : new File(info.getVideoPath());
        if (video == null || !video.isFile()) {
            callback.onUploadFailed("FileNotExist", "video file not found: " + info.getVideoPath());
            return;
        }
        File image = info.getImagePath() == null ? null : new File(info.getImagePath());
        if (image == null || !image.isFile()) {
            callback.onUploadFailed("FileNotExist", "image file not found: " + info.getImagePath());
            return;
        }
        VodHttpClientConfig config = info.getVodHttpClientConfig() != null
                ? info.getVodHttpClientConfig() : new VodHttpClientConfig.Builder().build();
        OkHttpClient client = Backend.client(config.getConnectionTimeout(), config.getSocketTimeout());
        long partSize = info.getPartSize() > 0 ? info.getPartSize() : 1024 * 1024;
        String title = info.getSvideoInfo() != null && info.getSvideoInfo().getTitle() != null
                ? info.getSvideoInfo().getTitle() : video.getName();
        try {
            String videoUrl = Backend.url("vod/upload?title=" + URLEncoder.encode(title, "UTF-8"));
            JSONObject videoAnswer = post(client, videoUrl, video, "video/mp4", partSize,
                    config.getMaxRetryCount(), callback, true);
            if (videoAnswer == null) {
                return;
            }
            String videoId = videoAnswer.getString("video_id");
            String videoHref = videoAnswer.getString("video_href");
            if (isEmpty(videoId)) {
                callback.onUploadFailed("InvalidResponse", "no video_id in " + videoAnswer.toJSONString());
                return;
            }
            Backend.rememberVideo(videoId, videoHref);
            String coverUrl = Backend.url("vod/cover?video_id=" + URLEncoder.encode(videoId, "UTF-8"));
            JSONObject coverAnswer = post(client, coverUrl, image, imageType(image.getName()), partSize,
                    config.getMaxRetryCount(), callback, false);
            if (coverAnswer == null) {
                return;
            }
            String imageUrl = coverAnswer.getString("image_url");
            Log.d(TAG, "uploaded " + video + " as " + videoId + " (" + videoHref + "), cover " + imageUrl);
            callback.onUploadSucceed(videoId, imageUrl);
        } catch (IOException e) {
            callback.onUploadFailed("ClientError", String.valueOf(e.getMessage()));
        }
    }

    /** Posts a file with retries; returns the parsed answer, or null after reporting a failure. */
    private JSONObject post(OkHttpClient client, String url, final File file, final String type,
                            final long partSize, int maxRetry, final VODSVideoUploadCallback callback,
                            final boolean reportProgress) {
        final long total = file.length();
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse(type);
            }

            @Override
            public long contentLength() {
                return total;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                InputStream in = new FileInputStream(file);
                try {
                    byte[] buf = new byte[8192];
                    long sent = 0;
                    long inPart = 0;
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        sink.write(buf, 0, n);
                        sent += n;
                        inPart += n;
                        if (inPart >= partSize) {
                            inPart = 0;
                            waitWhilePaused();
                            if (reportProgress) {
                                callback.onUploadProgress(sent, total);
                            }
                        }
                    }
                    if (reportProgress) {
                        callback.onUploadProgress(sent, total);
                    }
                } finally {
                    in.close();
                }
            }
        };
        Request request = new Request.Builder().url(url).post(body).build();
        int attempts = Math.max(0, maxRetry) + 1;
        for (int attempt = 1; ; attempt++) {
            if (canceled) {
                callback.onUploadFailed("Canceled", "upload canceled");
                return null;
            }
            try {
                Response response = client.newCall(request).execute();
                try {
                    String text = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        callback.onUploadFailed("HTTP" + response.code(), text);
                        return null;
                    }
                    JSONObject answer = JSON.parseObject(text);
                    if (answer == null) {
                        callback.onUploadFailed("InvalidResponse", text);
                    }
                    return answer;
                } finally {
                    response.close();
                }
            } catch (IOException | RuntimeException e) {
                if (canceled) {
                    callback.onUploadFailed("Canceled", "upload canceled");
                    return null;
                }
                if (attempt >= attempts) {
                    callback.onUploadFailed("UploadError", String.valueOf(e.getMessage()));
                    return null;
                }
                callback.onUploadRetry("UploadError", String.valueOf(e.getMessage()));
                try {
                    waitWhilePaused();
                } catch (IOException stopped) {
                    callback.onUploadFailed("Canceled", "upload canceled");
                    return null;
                }
                callback.onUploadRetryResume();
            }
        }
    }

    private void waitWhilePaused() throws IOException {
        synchronized (lock) {
            while (paused && !canceled) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new IOException("interrupted");
                }
            }
        }
        if (canceled) {
            throw new IOException("upload canceled");
        }
    }

    @Override
    public void pause() {
        synchronized (lock) {
            paused = true;
        }
    }

    @Override
    public void resume() {
        synchronized (lock) {
            paused = false;
            lock.notifyAll();
        }
    }

    @Override
    public void cancel() {
        synchronized (lock) {
            canceled = true;
            lock.notifyAll();
        }
    }

    @Override
    public void release() {
        cancel();
        released = true;
        initialized = false;
    }

    private static boolean isExpired(String expiration) {
        if (isEmpty(expiration)) {
            return false;
        }
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"};
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                Date date = format.parse(expiration);
                return date.getTime() <= System.currentTimeMillis();
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return false;
    }

    private static String imageType(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".png")) {
            return "image/png";
        }
        if (lower.endsWith(".webp")) {
            return "image/webp";
        }
        return "image/jpeg";
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
