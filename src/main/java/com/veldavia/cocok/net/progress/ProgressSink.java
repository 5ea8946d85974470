/*
 * Forwards upload bytes to the real sink and after each write reports the running byte total and
 * the body's content length to the body's PostFilesCallback.
 */
package com.veldavia.cocok.net.progress;

import java.io.IOException;

import okio.Sink;
import okio.Buffer;
import okio.ForwardingSink;

class ProgressSink extends ForwardingSink {

    final ProgressRequestBody body;
    long bytesWritten = 0;
    long contentLength = 0;

    ProgressSink(ProgressRequestBody body, Sink delegate) {
        super(delegate);
        this.body = body;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        super.write(source, byteCount);
        // Length is fetched once; an unknown length of -1 is then passed on as the total.
        if (contentLength == 0) {
            contentLength = body.contentLength();
        }
        bytesWritten += byteCount;
        body.callback.onProgress(bytesWritten, contentLength, 0);
    }
}
