/* Stand-in for Matisse 0.5.x (com.zhihu.matisse), not served by Maven Central: internal.entity.CaptureStrategy under its real name (the same as the renamed b_2). */
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy extends b_2 {

    public CaptureStrategy(boolean isPublic, String authority) {
        super(isPublic, authority);
    }

    public CaptureStrategy(boolean isPublic, String authority, String directory) {
        super(isPublic, authority, directory);
    }
}
