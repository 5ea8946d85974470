/* Stand-in for Glide 4 (com.bumptech.glide), written for this app; renamed names as the app's build called them. */
package com.bumptech.glide;

/** Priority under its real name; same order as {@link l_2}. */
public enum Priority {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW
}
