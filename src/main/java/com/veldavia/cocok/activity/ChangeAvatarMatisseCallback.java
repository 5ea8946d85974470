/*
 * Holds the change-avatar activity and implements a picker-library callback that receives a list
 * of Uris and a list of Strings; its body does nothing with them.
 */
package com.veldavia.cocok.activity;

import android.net.Uri;
import android.support.annotation.NonNull;

import java.util.List;

class ChangeAvatarMatisseCallback implements com.zhihu.matisse.d.c_2 {
    final ChangeAvatarActivity activity;

    ChangeAvatarMatisseCallback(ChangeAvatarActivity changeAvatarActivity) {
        this.activity = changeAvatarActivity;
    }

    @Override
    public void a(@NonNull List<Uri> list, @NonNull List<String> list2) {
    }
}
