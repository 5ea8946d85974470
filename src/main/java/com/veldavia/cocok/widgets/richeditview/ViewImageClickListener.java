/*
 * Handles taps on RichTextView image items. A ProgressImageView reports itself and its stored URL
 * to the view's OnImageClickListener when one is set, and every click is passed to the analytics
 * tracker.
 */
package com.veldavia.cocok.widgets.richeditview;

import android.view.View;

import com.veldavia.cocok.widgets.ProgressImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ViewImageClickListener implements View.OnClickListener{
    final RichTextView richTextView;

    ViewImageClickListener(RichTextView richTextView) {
        this.richTextView = richTextView;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v instanceof ProgressImageView) {
            ProgressImageView view = (ProgressImageView) v;
            if (richTextView.imageClickListener != null) {
                // Reports the url set in addImage, whereas EditorClickListener reports the view's
                // location path.
                richTextView.imageClickListener.onImageClick(view, view.getUrl());
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
