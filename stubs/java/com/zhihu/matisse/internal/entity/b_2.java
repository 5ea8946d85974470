/* Stand-in for Matisse 0.5.x (com.zhihu.matisse), not served by Maven Central: internal.entity.CaptureStrategy under the renamed name b_2: where a camera capture is
 * stored (public Pictures or app-private) and the FileProvider authority that shares it. */
package com.zhihu.matisse.internal.entity;

public class b_2 {
    public final boolean isPublic;
    public final String authority;
    public final String directory;

    public b_2(boolean isPublic, String authority) {
        this(isPublic, authority, null);
    }

    public b_2(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
