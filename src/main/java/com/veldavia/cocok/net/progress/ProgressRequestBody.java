package com.veldavia.cocok.net.progress;

import com.veldavia.cocok.net.callback.PostFilesCallback;

import java.io.IOException;

import okio.Sink;
import okio.BufferedSink;
import okio.Okio;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProgressRequestBody extends RequestBody {

    private static final String TAG = "ProgressRequestBody";

    private final RequestBody body;
    final PostFilesCallback callback;
    private BufferedSink sink;

    public ProgressRequestBody(RequestBody body, PostFilesCallback callback) {
        this.body = body;
        this.callback = callback;

    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Each writeTo wraps the sink it is given, so a second write (a retry or a logging
        // interceptor) reaches its own sink and counts its bytes from zero.
        this.sink = Okio.buffer(wrapSink(sink));
        body.writeTo(this.sink);

        // Must flush.
        this.sink.flush();
    }

    /**
     * Every write through the returned sink reports progress to callback.
     */
    private Sink wrapSink(Sink sink) {
        return new ProgressSink(this, sink);
    }
}
