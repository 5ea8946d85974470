/* Stand-in for Glide 4 (com.bumptech.glide), written for this app; renamed names as the app's build called them. */
package com.bumptech.glide.load.resource.bitmap;

import com.bumptech.glide.load.d.a.j_2;

/** CenterCrop under its real name. */
public class CenterCrop extends j_2 {
}
