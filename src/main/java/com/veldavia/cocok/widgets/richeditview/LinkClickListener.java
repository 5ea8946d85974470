/*
 * Opens a tapped link card in BaseWebActivity and records the click. The address opened is the
 * view's tag with the common parameters appended. The analytics event reports the url given at
 * construction and the article id held by RichTextView.
 */
package com.veldavia.cocok.widgets.richeditview;

import android.content.Intent;
import android.view.View;

import com.veldavia.cocok.activity.BaseWebActivity;
import com.veldavia.cocok.core.AnalyticsEvents;
import com.veldavia.cocok.utils.CommonParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

//标签点击事件
class LinkClickListener implements  View.OnClickListener {
    String url;
    final RichTextView richTextView;

    LinkClickListener(RichTextView richTextView, String url) {
        this.richTextView = richTextView;
        this.url = url;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // The tag holds the hint set by RichTextView.addWebView, which can differ from the url
        // field used for analytics below.
        String tag = (String) view.getTag();
        Intent intent = new Intent(richTextView.getContext(), BaseWebActivity.class);
        intent.putExtra("origin", "article_view");
        intent.putExtra("webContentId", richTextView.articleId);
        intent.putExtra("url", CommonParams.appendCommonParams(tag,true));
        richTextView.getContext().startActivity(intent);

        // The analytics origin is article_detail, unlike the article_view extra sent to the
        // activity.
        Map<String, String> params = new HashMap<>();
        params.put("origin", "article_detail");
        params.put("articleId",richTextView.articleId);
        params.put("url",url);
        AnalyticsEvents.trackEvent("merchandise_click", params);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
