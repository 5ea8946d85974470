/* Stand-in for Glide 4 (com.bumptech.glide), written for this app; renamed names as the app's build called them. */
package com.bumptech.glide.request.transition;

/**
 * Transition under its real name. This loader has none and hands null where a transition goes.
 */
public interface Transition<R> {
}
