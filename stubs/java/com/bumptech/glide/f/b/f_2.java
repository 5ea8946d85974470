/* Stand-in for Glide 4 (com.bumptech.glide), written for this app; renamed names as the app's build called them. */
package com.bumptech.glide.f.b;

/**
 * Transition (renamed f_2): an animation from the old resource to a new one. This loader has none
 * and hands null where a transition goes.
 */
public interface f_2<R> {
}
