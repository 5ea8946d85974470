/*
 * Handles taps in the indexable region list of SelectRegionActivity. A region with children opens
 * RegionSelectAreaActivity for a second-level pick. A region without children is returned to the
 * caller at once with its id, pid and name and an empty city.
 */
package com.veldavia.cocok.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.veldavia.cocok.bean.RegionBean;
import com.veldavia.cocok.bean.RegionChildrenBean;
import com.veldavia.cocok.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;

class RegionItemClickListener2 implements IndexableAdapter.OnItemContentClickListener<RegionBean> {
    final SelectRegionActivity activity;

    RegionItemClickListener2(SelectRegionActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int adapterPosition, int position, RegionBean entity) {
        // Positions outside 0 to regionList.size()-1 are dropped; for example, adapterPosition 5
        // with 5 regions does nothing.
        if (adapterPosition >= 0 && adapterPosition < activity.regionList.size()){
            List<RegionChildrenBean> scannedData = entity.children;
            if (!ListUtils.isEmpty(scannedData)){
                Intent intent = new Intent(activity.activity, RegionSelectAreaActivity.class);
                // The cast needs children to be an ArrayList of Parcelable items; the result of
                // request 1001 comes back to SelectRegionActivity.
                intent.putParcelableArrayListExtra("datas", (ArrayList<? extends Parcelable>) scannedData);
                intent.putExtra("province", entity.name);
                activity.startActivityForResult(intent, 1001);
            } else {
                Intent intent = new Intent();
                intent.putExtra("id", entity.id);
                intent.putExtra("pid", entity.pid);
                intent.putExtra("city", "");
                intent.putExtra("province", entity.name);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }
    }
}
