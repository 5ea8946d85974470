/*
 * Receives the media picker's chosen URIs and file paths and ignores both, so a pick has no effect
 * through this listener.
 */
package com.veldavia.cocok.activity;

import android.net.Uri;
import android.support.annotation.NonNull;

import java.util.List;

class EditInfoPickResultListener implements com.zhihu.matisse.d.c_2 {
  final EditInfoActivity activity;

  EditInfoPickResultListener(EditInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(@NonNull List<Uri> selected, @NonNull List<String> selectedPaths) {
  }
}
