/* Stand-in for Glide 4 (com.bumptech.glide), written for this app; renamed names as the app's build called them. */
package com.bumptech.glide.load;

/** Transformation under its renamed name n_2. */
public interface n_2<T> extends Transformation<T> {
}
