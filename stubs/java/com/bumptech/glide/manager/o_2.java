/* Stand-in for Glide 4 (com.bumptech.glide), written for this app; renamed names as the app's build called them. */
package com.bumptech.glide.manager;

/** RequestManagerTreeNode (renamed o_2): the manager's place among nested managers. */
public interface o_2 {
}
