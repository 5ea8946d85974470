/*
 * Forwards the record fragment's tab events to the host activity, hiding the tab bar with GONE or
 * showing it with VISIBLE.
 */
package com.veldavia.cocok.activity;

import android.view.View;

import com.aliyun.demo.recorder.fragment.AlivcSvideoRecordFragment;

class RecordTabVisibilityListener
    implements AlivcSvideoRecordFragment.OnRecordClickLinstener {
  final OprationTabActivity activity;

  RecordTabVisibilityListener(OprationTabActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTabGone() {
    activity.setTabVisibility(View.GONE);
  }

  @Override
  public void onTabShow() {
    activity.setTabVisibility(View.VISIBLE);
  }
}
