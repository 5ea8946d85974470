/* Stand-in for the Aliyun OSS Android SDK (com.alibaba.sdk.android.oss): only what the app calls.
 * Uploads go to the backend stand-in at System property "cocok.server" (HTTP PUT <server>/<objectKey>). */
package com.alibaba.sdk.android.oss;

/** A failure on the client side: no network, bad arguments, a local file missing. */
public class ClientException extends Exception {
    public ClientException() {
        super();
    }

    public ClientException(String message) {
        super(message);
    }

    public ClientException(Throwable cause) {
        super(cause);
    }

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
