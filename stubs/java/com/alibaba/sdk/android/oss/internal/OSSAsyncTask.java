/* Stand-in for the Aliyun OSS Android SDK (com.alibaba.sdk.android.oss): only what the app calls.
 * Uploads go to the backend stand-in at System property "cocok.server" (HTTP PUT <server>/<objectKey>). */
package com.alibaba.sdk.android.oss.internal;

import java.util.concurrent.CountDownLatch;

/** Handle on a request running in the background. */
public class OSSAsyncTask<T> {
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile boolean canceled;
    private volatile T result;
    private volatile Exception error;

    public void cancel() {
        // This stub only raises the flag and leaves any running request alone, whereas the SDK's
        // cancel() also cancels the HTTP call in progress.
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public boolean isCompleted() {
        return done.getCount() == 0;
    }

    public void waitUntilFinished() {
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public T getResult() throws Exception {
        waitUntilFinished();
        if (error != null) {
            throw error;
        }
        return result;
    }

    /** Called by the client when the request ends. */
    public void finish(T result, Exception error) {
        this.result = result;
        this.error = error;
        done.countDown();
    }
}
