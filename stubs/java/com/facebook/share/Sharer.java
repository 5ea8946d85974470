/* Stand-in for the Facebook Android SDK share parts (com.facebook): only what the app calls. The served
 * facebook-share 5.0.0 needs facebook-common/-core AARs (their poms name them as jars), their resources
 * and an app id, so this plain stand-in is used, like the UMeng one: the dialog sends the link to the
 * Facebook app when it is installed and reports an error through the callback when it is not. */
package com.facebook.share;

public interface Sharer {
    final class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }
    }
}
