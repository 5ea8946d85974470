/* Stand-in for Matisse 0.5.x (com.zhihu.matisse), not served by Maven Central: listener.OnSelectedListener (renamed d.c_2; a(uris, paths) = onSelected), told of the selection. */
package com.zhihu.matisse.d;

import android.net.Uri;

import java.util.List;

public interface c_2 {
    void a(List<Uri> uriList, List<String> pathList);
}
