/* Stand-in support for the Aliyun player and downloader stand-ins: not a copy of any library.
 * Finds where a VOD video id is served (the ids the VOD upload stand-in got back, else
 * GET <cocok.server>/vod/play?video_id=<id> -> {"video_href": ...}) and fetches media through
 * standin.Loopback (which maps *.example hosts to the backend stand-in). */
package standin.sdks;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.Loopback;

public final class VodMedia {

    /** An HTTP answer other than 2xx. */
    public static final class HttpStatusException extends IOException {
        public final int status;

        public HttpStatusException(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** Reports bytes as they arrive. */
    public interface Progress {
        void onBytes(long done, long total);
    }

    private VodMedia() {
    }

    /** The URL a video id is served at, or null when the backend does not know the id. */
    public static String hrefForVid(String vid, OkHttpClient client) throws IOException {
        String known = Backend.videoHref(vid);
        if (known != null) {
            return known;
        }
        Request request = new Request.Builder()
                .url(Backend.url("vod/play?video_id=" + URLEncoder.encode(vid, "UTF-8"))).get().build();
        Response response = client.newCall(request).execute();
        try {
            if (response.code() == 404) {
                return null;
            }
            String text = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                throw new HttpStatusException(response.code(), "GET vod/play: HTTP " + response.code());
            }
            JSONObject answer = JSON.parseObject(text);
            String href = answer == null ? null : answer.getString("video_href");
            Backend.rememberVideo(vid, href);
            return href;
        } finally {
            response.close();
        }
    }

    private static boolean isLocal(String url) {
        return url.startsWith("/") || url.startsWith("file:");
    }

    private static File localFile(String url) {
        return new File(url.startsWith("file://") ? url.substring(7) : url.startsWith("file:") ? url.substring(5) : url);
    }

    /** Up to max bytes from the start of the media at url (a local path or an http(s) URL). */
    public static byte[] fetchHead(String url, OkHttpClient client, int max) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(url, client, out, max, null);
        return out.toByteArray();
    }

    /** Copies the whole media at url into file. */
    public static void download(String url, OkHttpClient client, File file, Progress progress) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            copy(url, client, out, Long.MAX_VALUE, progress);
        } finally {
            out.close();
        }
    }

    private static void copy(String url, OkHttpClient client, OutputStream out, long max, Progress progress)
            throws IOException {
        if (url == null || url.isEmpty()) {
            throw new IOException("empty url");
        }
        if (isLocal(url)) {
            File file = localFile(url);
            if (!file.isFile()) {
                throw new HttpStatusException(404, "no such file: " + file);
            }
            InputStream in = new FileInputStream(file);
            try {
                pump(in, out, max, file.length(), progress);
            } finally {
                in.close();
            }
            return;
        }
        Request request = new Request.Builder().url(Loopback.url(url)).get().build();
        Response response = client.newCall(request).execute();
        try {
            if (!response.isSuccessful() || response.body() == null) {
                throw new HttpStatusException(response.code(), "GET " + url + ": HTTP " + response.code());
            }
            pump(response.body().byteStream(), out, max, response.body().contentLength(), progress);
        } finally {
            response.close();
        }
    }

    private static void pump(InputStream in, OutputStream out, long max, long total, Progress progress)
            throws IOException {
        byte[] buf = new byte[8192];
        long done = 0;
        int n;
        while (done < max && (n = in.read(buf, 0, (int) Math.min(buf.length, max - done))) > 0) {
            out.write(buf, 0, n);
            done += n;
            if (progress != null) {
                progress.onBytes(done, total);
            }
        }
    }
}
