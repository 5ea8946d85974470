/* Stand-in for the Facebook Android SDK share parts (com.facebook): only what the app calls. The served
 * facebook-share 5.0.0 needs facebook-common/-core AARs (their poms name them as jars), their resources
 * and an app id, so this plain stand-in is used, like the UMeng one: the dialog sends the link to the
 * Facebook app when it is installed and reports an error through the callback when it is not. */
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent {
    private final Uri contentUrl;
    private final String quote;

    ShareLinkContent(Builder b) {
        contentUrl = b.contentUrl;
        quote = b.quote;
    }

    public Uri getContentUrl() {
        return contentUrl;
    }

    public String getQuote() {
        return quote;
    }

    public static final class Builder {
        Uri contentUrl;
        String quote;

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setQuote(String quote) {
            this.quote = quote;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
