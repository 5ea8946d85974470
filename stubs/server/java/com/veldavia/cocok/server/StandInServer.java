/* Stand-in for the app's backend (api.md): a loopback HTTP server that answers the COCOK API under
 * /jupiter/api (GET and POST, "param" decoded with utils.Crypto), stores and serves uploaded files
 * (the OSS stand-in: PUT/GET of any other path) and takes VOD uploads under /vod. The state and the
 * endpoint handlers are in Backend. Start: StandInServer.start(port) or main [port]. */
package com.veldavia.cocok.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.veldavia.cocok.utils.Crypto;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Routes each loopback request by path prefix: /jupiter/ goes to the API handler, /vod/ to the
 * upload and playback handler, and anything else to the file store that stands in for OSS. A
 * second plain socket answers the VOD token requests whose reply header must keep the exact case
 * X-KEY-LINE. Unlike OSS, the file store takes a PUT to any path with no check of the request
 * signature, where OSS rejects an unsigned PUT to a bucket that is not public-write, so a passing
 * upload here does not show that a client signs its requests correctly.
 */
public final class StandInServer {

    public static final int DEFAULT_PORT = 38080;

    private final HttpServer http;
    private final ExecutorService pool;
    private final String url;
    private final Backend backend;
    private final SecureRandom random = new SecureRandom();
    private final ServerSocket keyLine;

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort();
        backend = new Backend(url);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stand-in-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        keyLine = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::keyLineLoop, "stand-in-key-line");
        t.setDaemon(true);
        t.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port). */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.http.start();
        Backend.log("listening on " + server.url);
        return server;
    }

    /** The base URL, e.g. http://127.0.0.1:38080 (API paths go under /jupiter/api). */
    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try {
            keyLine.close();
        } catch (IOException ignored) {
            // already closed
        }
        Backend.log("stopped " + url);
    }

    /** The last SMS code "sent" to a phone number (also printed to the log). */
    public String lastSmsCode(String phone) {
        return backend.lastSmsCode(phone);
    }

    /** A user's stored profile plus password, session count and "not interested" ids; null if none. */
    public Map<String, Object> user(String phone) {
        return backend.user(phone);
    }

    /** An article's stored state (detail fields plus author, status, likes, stores); null if none. */
    public Map<String, Object> article(String articleId) {
        return backend.article(articleId);
    }

    /** The decoded params of the last API call to a path ("/jupiter/api/..." or a full URL). */
    public Map<String, Object> lastParams(String apiPath) {
        return backend.lastParams(apiPath.replaceFirst("^https?://[^/]+", ""));
    }

    /** A section of the seed's "config" (e.g. config_infos), live: a change shows in later answers. */
    public Map<String, Object> config(String name) {
        return backend.config(name);
    }

    /** How many click records SAVE_CLICK_RECORD_URL has received. */
    public int clickCount() {
        return backend.clickCount();
    }

    /** The live list ALERT_LIST_URL answers with (seed alerts); a test that changes it restores it. */
    public java.util.List<JSONObject> alerts() {
        return backend.alerts();
    }

    public static void main(String[] args) throws Exception {
        final StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println(server.url());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/jupiter/")) {
                api(ex, path, body);
            } else if (path.startsWith("/vod/")) {
                vod(ex, path, body);
            } else {
                files(ex, path, body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the client went away
            }
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path, byte[] body) throws IOException {
        String rawQuery = ex.getRequestURI().getRawQuery();
        Map<String, String> fields = form(rawQuery);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        JSONObject params;
        try {
            if (type.startsWith("application/json") && body.length > 0) {
                params = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
            } else {
                fields.putAll(form(new String(body, StandardCharsets.UTF_8)));
                params = params(fields);
            }
        } catch (RuntimeException e) {
            sendJson(ex, 400, Backend.obj("status", 0, "msg", "Bad param: " + e.getMessage()));
            return;
        }
        if (path.equals(Backend.VOD_TOKEN_PATH) && wantsKeyLine(ex, fields)) {
            // api.md §1.3: the raw STS client needs the header spelt exactly "X-KEY-LINE" (the JDK's
            // HttpURLConnection header map is case-sensitive), which HttpServer cannot send.
            ex.getResponseHeaders().set("Location", "http://127.0.0.1:" + keyLine.getLocalPort() + path
                + (rawQuery == null ? "" : "?" + rawQuery));
            send(ex, 302, "text/plain", new byte[0]);
            return;
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        JSONObject env = backend.call(path, params, host == null ? url : "http://" + host);
        if (env == null) {
            Backend.log(ex.getRequestMethod() + " " + path + " -> unknown API");
            sendJson(ex, 404, Backend.obj("status", 0, "msg", "Unknown API: " + path));
            return;
        }
        Backend.log(ex.getRequestMethod() + " " + path + " -> " + env.get("status")
            + (env.getIntValue("status") == 1 ? "" : " " + env.get("msg")));
        sendJson(ex, 200, env);
    }

    /** The "param" field decoded with Crypto (or taken as plain JSON when it starts with '{'); in
     *  plain mode (HttpEngine with encryptParams off, or curl) every field but "key" is a param. */
    private static JSONObject params(Map<String, String> fields) {
        String param = fields.get("param");
        if (param != null && !param.isEmpty()) {
            return JSON.parseObject(param.trim().startsWith("{") ? param : Crypto.decrypt(param, Crypto.REQUEST_LINE));
        }
        JSONObject params = new JSONObject(true);
        params.putAll(fields);
        params.remove("key");
        params.remove("raw");
        return params;
    }

    /** Answers the redirected raw VOD token requests: the envelope encoded with a random key line
     *  named by an exact-case X-KEY-LINE header. One request per connection. */
    private void keyLineLoop() {
        while (!keyLine.isClosed()) {
            try (Socket socket = keyLine.accept()) {
                socket.setSoTimeout(10000);
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
                String request = String.valueOf(in.readLine());
                for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
                    // headers are not needed
                }
                String target = request.split(" ").length > 1 ? request.split(" ")[1] : "/";
                int q = target.indexOf('?');
                JSONObject env = backend.call(Backend.VOD_TOKEN_PATH, params(form(q < 0 ? null : target.substring(q + 1))), url);
                int line = random.nextInt(Crypto.KEY_LINES);
                byte[] body = Crypto.encrypt(env.toJSONString(), line).getBytes(StandardCharsets.UTF_8);
                Backend.log("GET " + Backend.VOD_TOKEN_PATH + " -> " + env.get("status") + " (X-KEY-LINE " + line + ")");
                OutputStream out = socket.getOutputStream();
                out.write(("HTTP/1.1 200 OK\r\nX-KEY-LINE: " + line + "\r\nContent-Type: text/plain; charset=utf-8\r\n"
                    + "Content-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                out.write(body);
                out.flush();
            } catch (IOException | RuntimeException e) {
                if (!keyLine.isClosed()) {
                    Backend.log("X-KEY-LINE answer failed: " + e);
                }
            }
        }
    }

    /** The encoded answer goes to the raw HttpURLConnection client (StsTokenManager.fetchPolicy) or
     *  to a request with raw=1 (via a redirect to the key-line port); OkHttp (HttpEngine) gets plain
     *  JSON. */
    private static boolean wantsKeyLine(HttpExchange ex, Map<String, String> fields) {
        String agent = ex.getRequestHeaders().getFirst("User-Agent");
        return "1".equals(fields.get("raw")) || agent == null || !agent.toLowerCase(Locale.ROOT).startsWith("okhttp");
    }

    private void vod(HttpExchange ex, String path, byte[] body) throws IOException {
        Map<String, String> q = form(ex.getRequestURI().getRawQuery());
        String method = ex.getRequestMethod();
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = host == null ? url : "http://" + host;
        if ("POST".equals(method) && path.equals("/vod/upload")) {
            if (body.length == 0) {
                sendJson(ex, 400, Backend.obj("error", "empty video"));
                return;
            }
            String id = backend.vodUpload(q.get("title"), body);
            sendJson(ex, 200, Backend.obj("video_id", id, "video_href", base + "/vod/" + id + ".mp4"));
        } else if ("POST".equals(method) && path.equals("/vod/cover")) {
            String id = String.valueOf(q.get("video_id"));
            if (body.length == 0 || !backend.vodCover(id, body)) {
                sendJson(ex, body.length == 0 ? 400 : 404, Backend.obj("error", body.length == 0 ? "empty image" : "unknown video_id"));
                return;
            }
            sendJson(ex, 200, Backend.obj("image_url", base + "/vod/" + id + ".jpg"));
        } else if ("GET".equals(method) && path.equals("/vod/play")) {
            // Where a video id plays: what the player and downloader stand-ins ask for a VidSts.
            String id = String.valueOf(q.get("video_id"));
            if (backend.vodFile(id, false) == null) {
                sendJson(ex, 404, Backend.obj("error", "unknown video_id"));
                return;
            }
            sendJson(ex, 200, Backend.obj("video_href", base + "/vod/" + id + ".mp4"));
        } else if (("GET".equals(method) || "HEAD".equals(method)) && path.matches("/vod/[^/]+\\.(mp4|jpg)")) {
            String name = path.substring(5);
            byte[] bytes = backend.vodFile(name.substring(0, name.lastIndexOf('.')), name.endsWith(".jpg"));
            serve(ex, path, bytes);
        } else {
            send(ex, 405, "text/plain", new byte[0]);
        }
    }

    private void files(HttpExchange ex, String path, byte[] body) throws IOException {
        String method = ex.getRequestMethod();
        if ("PUT".equals(method)) {
            // Any Content-MD5 request header is ignored, unlike OSS, which compares it with the
            // received body and rejects the upload when they differ; here the ETag set below is
            // simply computed from whatever bytes arrived.
            backend.putFile(path, body);
            Backend.log("PUT " + path + " (" + body.length + " bytes)");
            ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
            ex.getResponseHeaders().set("x-oss-hash-crc64ecma", crc64(body));
            ex.getResponseHeaders().set("x-oss-request-id", Long.toHexString(random.nextLong()));
            send(ex, 200, "text/plain", new byte[0]);
        } else if ("GET".equals(method) || "HEAD".equals(method)) {
            if (path.equals("/share")) {
                serve(ex, "/share.html", backend.sharePage(form(ex.getRequestURI().getRawQuery()).get("article_id")));
            } else {
                serve(ex, path, backend.file(path));
            }
        } else {
            send(ex, 405, "text/plain", new byte[0]);
        }
    }

    /** Sends stored bytes (404 when absent), honouring a single "bytes=a-b" range for players. */
    private static void serve(HttpExchange ex, String path, byte[] bytes) throws IOException {
        if (bytes == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String range = ex.getRequestHeaders().getFirst("Range");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (range != null && range.matches("bytes=\\d*-\\d*") && bytes.length > 0) {
            String[] r = range.substring(6).split("-", -1);
            int end = r[1].isEmpty() ? bytes.length - 1 : Math.min(bytes.length - 1, Integer.parseInt(r[1]));
            int start = r[0].isEmpty() ? Math.max(0, bytes.length - Integer.parseInt(r[1])) : Integer.parseInt(r[0]);
            if (r[0].isEmpty()) {
                end = bytes.length - 1;
            }
            if (start <= end) {
                byte[] part = new byte[end - start + 1];
                System.arraycopy(bytes, start, part, 0, part.length);
                ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + bytes.length);
                send(ex, 206, contentType(path), part);
                return;
            }
        }
        send(ex, 200, contentType(path), bytes);
    }

    private static String contentType(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        String ext = p.endsWith("/") ? "html" : p.substring(p.lastIndexOf('.') + 1);
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "mp4": return "video/mp4";
            case "html": case "htm": return "text/html; charset=utf-8";
            case "json": return "application/json; charset=utf-8";
            case "txt": return "text/plain; charset=utf-8";
            case "apk": return "application/vnd.android.package-archive";
            default: return "application/octet-stream";
        }
    }

    private static void sendJson(HttpExchange ex, int code, JSONObject body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", body.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        if (head) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        }
        ex.sendResponseHeaders(code, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static Map<String, String> form(String raw) throws UnsupportedEncodingException {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            out.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[16384];
        for (int n; (n = in.read(chunk)) > 0; ) {
            out.write(chunk, 0, n);
        }
        return out.toByteArray();
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** CRC-64/ECMA-182 (reflected, as OSS reports it in x-oss-hash-crc64ecma), unsigned decimal. */
    private static String crc64(byte[] bytes) {
        long crc = -1L;
        for (byte b : bytes) {
            crc ^= b & 0xff;
            for (int k = 0; k < 8; k++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
            }
        }
        return Long.toUnsignedString(~crc);
    }
}
