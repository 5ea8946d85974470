/* Stand-in for Glide 4 (com.bumptech.glide), written for this app; renamed names as the app's build called them. */
package com.bumptech.glide.manager;

/** Lifecycle (renamed i_2) that a request manager follows. */
public interface i_2 {
}
