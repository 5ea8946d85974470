/* Stand-in for Glide 4 (com.bumptech.glide), written for this app; renamed names as the app's build called them. */
package com.bumptech.glide.util.a;

/** StateVerifier (renamed g_2): remembers whether a pooled object is released. */
public class g_2 {
    private volatile boolean released;

    /**
     * Only stores the flag. Glide's verifier also throws when a released object is used, and
     * nothing here ever does.
     */
    public void a(boolean isReleased) {
        released = isReleased;
    }
}
