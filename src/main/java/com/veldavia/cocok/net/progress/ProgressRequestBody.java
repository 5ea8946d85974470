package com.veldavia.cocok.net.progress;

import com.veldavia.cocok.net.callback.PostFilesCallback;

import java.io.IOException;

import l.H;
import l.h_2;
import l.x;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProgressRequestBody extends RequestBody {

    private static final String TAG = "ProgressRequestBody";

    private final RequestBody body;
    final PostFilesCallback callback;
    private h_2 sink;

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
    public void writeTo(h_2 sink) throws IOException {
        // The wrapped sink is built on the first writeTo only and reused on later calls, along
        // with its byte count.
        if (this.sink == null) {
            this.sink = x.a(wrapSink(sink));
        }
        body.writeTo(this.sink);

        // Must flush.
        this.sink.flush();
    }

    /**
     * Every write through the returned sink reports progress to callback.
     */
    private H wrapSink(H sink) {
        return new ProgressSink(this, sink);
    }
}
