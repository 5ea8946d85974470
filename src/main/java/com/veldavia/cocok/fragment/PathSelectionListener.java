/*
 * Selection callback registered in EssayFragment.setupMatisse; a(uris, list) receives the URI and
 * string lists and does nothing with them.
 */
package com.veldavia.cocok.fragment;

import android.net.Uri;
import android.support.annotation.NonNull;

import java.util.List;

class PathSelectionListener implements com.zhihu.matisse.d.c_2 {

    private final EssayFragment fragment;

    PathSelectionListener(EssayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(@NonNull List<Uri> strings, @NonNull List<String> list) {
    }
}
