/* Stand-in for Glide 4 (com.bumptech.glide), written for this app; renamed names as the app's build called them. */
package com.bumptech.glide.load.resource.bitmap;

import com.bumptech.glide.load.d.a.l_2;

/** CircleCrop under its real name. */
public class CircleCrop extends l_2 {
}
