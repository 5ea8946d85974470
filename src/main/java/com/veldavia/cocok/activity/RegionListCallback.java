/*
 * Handles the region-list request: dismisses the activity's progress dialog on response or
 * failure, and when data arrives parses it, replaces the shown list and caches it in preferences.
 */
package com.veldavia.cocok.activity;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.bean.RegionBean;
import com.veldavia.cocok.net.callback.JsonCallback;
import com.veldavia.cocok.utils.PrefUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

class RegionListCallback extends JsonCallback {
    final SelectRegionActivity activity;

    RegionListCallback(SelectRegionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        super.onFailure(call, iOException);
        activity.dismissMyProgressDialog();
    }

    @Override
    public void onResponse(BaseResponseBean baseResponseBean) {
        super.onResponse(baseResponseBean);
        activity.dismissMyProgressDialog();
    }

    @Override
    public void handleData(@NonNull BaseResponseBean baseResponseBean) {
        String data = baseResponseBean.data;
        int dataVersion = baseResponseBean.dataVersion;
        // An empty or null data string leaves the current list and the cached values unchanged.
        if (!TextUtils.isEmpty(data)) {
            List<RegionBean> parseArray = JSON.parseArray(data, RegionBean.class);
            activity.dismissMyProgressDialog();
            // Clearing before addAll replaces the old regions instead of appending duplicates; the
            // adapter call follows so it sees the new contents.
            activity.regionList.clear();
            activity.regionList.addAll(parseArray);
            activity.adapter.g();
            // Stores the response's dataVersion and the raw JSON under the keys "dataVersion" and
            // "arae", passing null as the first argument of both calls.
            PrefUtils.setLong((String) null, "dataVersion", (long) dataVersion);
            PrefUtils.setString((String) null, "arae", data);
        }
    }
}
