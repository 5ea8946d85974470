/*
 * Opens the tapped draft in its editor. The tapped view's tag holds the item's adapter position,
 * and the draft's article_type picks the screen. Both editors start with request code 502, so the
 * result handler cannot tell them apart by code alone.
 */
package com.veldavia.cocok.activity;

import android.content.Intent;
import android.view.View;

import com.veldavia.cocok.bean.DraftsBoxBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

class DraftOpenClickListener implements View.OnClickListener {

    final DraftsBoxListActivity activity;

    DraftOpenClickListener(DraftsBoxListActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The tag must be an Integer set by the adapter; any other tag type throws
        // ClassCastException here.
        int position = ((Integer) v.getTag());
        DraftsBoxBean draftsBoxBean = (DraftsBoxBean) activity.adapter.getDrafts().get(position);
        int article_type = draftsBoxBean.article_type;

        // 编辑文章
        if (article_type == 1) {
            // Type 1 opens the essay editor in draft mode, with an empty article id and an empty
            // header URL list, so everything comes from draftBean.
            Intent open = new Intent(activity, WriteEssayActivity.class);
            open.putExtra("article_id", "");
            open.putStringArrayListExtra("headUrls", new ArrayList<String>());
            open.putExtra("draftBean", draftsBoxBean);
            open.putExtra("draft", true);
            activity.startActivityForResult(open, 502);
        } else if (article_type == 2) {
            Intent publish = new Intent(activity, VideoPublishActivity.class);
            publish.putExtra("draftBean", draftsBoxBean);
            publish.putExtra("isDraft", true);
            activity.startActivityForResult(publish, 502);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
