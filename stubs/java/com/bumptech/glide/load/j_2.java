/* Stand-in for Glide 4 (com.bumptech.glide), written for this app; renamed names as the app's build called them. */
package com.bumptech.glide.load;

/** Option (renamed j_2): a named setting that a request carries with a value. */
public class j_2<T> {
    private final String key;
    private final T defaultValue;

    protected j_2(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    String key() {
        return key;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof j_2 && key.equals(((j_2<?>) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        // Glide prints the key in quotes, as Option{key='...'}.
        return "Option{" + key + "}";
    }
}
