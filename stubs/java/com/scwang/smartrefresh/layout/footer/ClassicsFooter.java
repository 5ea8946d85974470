/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by Maven Central:
 * footer.ClassicsFooter, a text line (with a small spinner while loading) shown below the
 * content. The static texts keep their renamed names: z = "nothing more", v = "loading",
 * x = "finished"; a(SpinnerStyle) = setSpinnerStyle. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.a.f_2;
import com.scwang.smartrefresh.layout.b.c_2;

public class ClassicsFooter extends LinearLayout implements f_2 {

    public static String PULLING = "Pull up to load more";
    public static String RELEASE = "Release to load more";
    /** Shown when load-more has been switched off. */
    public static String z = "No more data";
    /** Shown while loading. */
    public static String v = "Loading...";
    /** Shown when a load has finished. */
    public static String x = "Load finished";

    private final TextView title;
    private final ProgressBar progress;
    private c_2 spinnerStyle = c_2.Translate;

    public ClassicsFooter(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(Math.round(60 * density));
        progress = new ProgressBar(context);
        int size = Math.round(20 * density);
        LayoutParams plp = new LayoutParams(size, size);
        plp.rightMargin = Math.round(8 * density);
        progress.setVisibility(GONE);
        addView(progress, plp);
        title = new TextView(context);
        title.setTextSize(14);
        title.setText(PULLING);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public ClassicsFooter a(c_2 style) {
        spinnerStyle = style;
        return this;
    }

    public c_2 getSpinnerStyle() {
        return spinnerStyle;
    }

    /** The text the footer shows now. */
    public CharSequence getText() {
        return title.getText();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(float percent, int offset, int height) {
        if (progress.getVisibility() != VISIBLE) {
            title.setText(percent >= 1f ? RELEASE : PULLING);
        }
    }

    @Override
    public void onLoadStarted() {
        progress.setVisibility(VISIBLE);
        title.setText(v);
    }

    @Override
    public void onLoadFinished() {
        progress.setVisibility(GONE);
        title.setText(x);
    }

    @Override
    public void onLoadMoreEnabled(boolean enabled) {
        progress.setVisibility(GONE);
        title.setText(enabled ? PULLING : z);
    }
}
