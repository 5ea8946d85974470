/*
 * Dispatches clicks inside the editor by view type. A ProgressImageView reports its location path
 * to the editor's image click listener, a plain ImageView removes its RelativeLayout parent, and a
 * TextView removes the LinearLayout card two levels up. Every click is then passed to the
 * analytics auto-tracker.
 */
package com.veldavia.cocok.widgets.richeditview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldavia.cocok.widgets.ProgressImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class EditorClickListener implements View.OnClickListener{
    final RichTextEditor editor;

    EditorClickListener(RichTextEditor editor) {
        this.editor = editor;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The checks run in order and the first matching type wins, so their order matters for any
        // view that matches more than one.
        if (v instanceof ProgressImageView) {
            ProgressImageView ImageView = (ProgressImageView) v;
            if (editor.imageClickListener != null) {
                editor.imageClickListener.onImageClick(ImageView,ImageView.getLocationPath());
            }
        } else if (v instanceof ImageView) {
            RelativeLayout parentView = (RelativeLayout) v.getParent();
            editor.removeImageView(parentView);
        }else if (v instanceof TextView) {
            // Assumes the TextView sits two levels below the card's LinearLayout; any other
            // nesting throws ClassCastException.
            LinearLayout linkCard = (LinearLayout) v.getParent().getParent();
            editor.removeCardView(linkCard);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
