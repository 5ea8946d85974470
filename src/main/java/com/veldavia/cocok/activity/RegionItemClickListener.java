/*
 * When a region row is tapped, returns that row's id, pid and name as "city", plus the activity's
 * province, to the caller as RESULT_OK, then closes the region screen.
 */
package com.veldavia.cocok.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.veldavia.cocok.bean.RegionChildrenBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class RegionItemClickListener implements View.OnClickListener {
  final RegionSelectAreaActivity.RegionAreaAdapter adapterHolder;
  final int position;

  RegionItemClickListener(RegionSelectAreaActivity.RegionAreaAdapter adapterHolder, int position) {
    this.adapterHolder = adapterHolder;
    this.position = position;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    // position is fixed when the listener is built, and the item at that index is cast to
    // RegionChildrenBean, so the list must still hold such an item there.
    RegionChildrenBean bean = (RegionChildrenBean) adapterHolder.items.get(position);
    Intent intent = new Intent();
    intent.putExtra("id", bean.id);
    intent.putExtra("pid", bean.pid);
    intent.putExtra("city", bean.name);
    intent.putExtra("province", adapterHolder.activity.province);
    adapterHolder.activity.setResult(Activity.RESULT_OK, intent);
    adapterHolder.activity.finish();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }
}
