/* Stand-in for Glide 4 (com.bumptech.glide), written for this app; renamed names as the app's build called them. */
package com.bumptech.glide.load;

/** Option under its real name; the same thing as {@link j_2}. */
public final class Option<T> extends j_2<T> {
    private Option(String key, T defaultValue) {
        super(key, defaultValue);
    }

    public static <T> Option<T> memory(String key, T defaultValue) {
        return new Option<>(key, defaultValue);
    }
}
