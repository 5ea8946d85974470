/* Stand-in for Glide 4 (com.bumptech.glide), written for this app; renamed names as the app's build called them. */
package com.bumptech.glide;

/** Priority under its renamed name: the order in which pending loads are started. */
public enum l_2 {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW
}
