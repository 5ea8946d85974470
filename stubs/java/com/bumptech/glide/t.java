/* Stand-in for Glide 4 (com.bumptech.glide), written for this app; renamed names as the app's build called them. */
package com.bumptech.glide;

/**
 * TransitionOptions (renamed t): how a new resource replaces the old one. This loader swaps the
 * resource in at once, so an instance only records that a transition was asked for.
 */
public abstract class t<CHILD, TranscodeType> implements Cloneable {
}
