/* Stand-in for Glide 4 (com.bumptech.glide), written for this app; renamed names as the app's build called them. */
package com.bumptech.glide.module;

/** Base of the app's Glide module; this stand-in needs nothing from it. */
public abstract class AppGlideModule {
}
