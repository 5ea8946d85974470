/* Stand-in for the Facebook Android SDK share parts (com.facebook): only what the app calls. The served
 * facebook-share 5.0.0 needs facebook-common/-core AARs (their poms name them as jars), their resources
 * and an app id, so this plain stand-in is used, like the UMeng one: the dialog sends the link to the
 * Facebook app when it is installed and reports an error through the callback when it is not. */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException() {
        super();
    }

    public FacebookException(String message) {
        super(message);
    }

    public FacebookException(String message, Throwable cause) {
        super(message, cause);
    }

    public FacebookException(Throwable cause) {
        super(cause);
    }
}
