/* Stand-in for Matisse 0.5.x (com.zhihu.matisse), not served by Maven Central: internal.utils.PhotoMetadataUtils under the renamed name c.a.d_2; a(long) = getSizeInMB. */
package com.zhihu.matisse.c.a;

import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

public final class d_2 {

    private d_2() {
    }

    public static float a(long sizeInBytes) {
        return PhotoMetadataUtils.getSizeInMB(sizeInBytes);
    }
}
