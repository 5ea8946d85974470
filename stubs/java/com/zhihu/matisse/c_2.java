/* Stand-in for Matisse 0.5.x (com.zhihu.matisse), not served by Maven Central: MimeType under the renamed name c_2 the app's code uses; hands on to MimeType. */
package com.zhihu.matisse;

import java.util.Set;

public final class c_2 {

    public static final MimeType JPEG = MimeType.JPEG;
    public static final MimeType PNG = MimeType.PNG;
    public static final MimeType GIF = MimeType.GIF;

    private c_2() {
    }

    public static Set<MimeType> of(MimeType type, MimeType... rest) {
        return MimeType.of(type, rest);
    }
}
