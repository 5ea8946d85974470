/*
 * Matisse selection listener for AvatarAndNickNameStepActivity; onSelected gets the picked Uris
 * and paths, but its empty body takes no action on them.
 */
package com.veldavia.cocok.activity;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.zhihu.matisse.listener.OnSelectedListener;

import java.util.List;

class AvatarStepSelectListener implements OnSelectedListener {
    final AvatarAndNickNameStepActivity activity;

    AvatarStepSelectListener(AvatarAndNickNameStepActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSelected(@NonNull List<Uri> uris, @NonNull List<String> paths) {
    }
}
