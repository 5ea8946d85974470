/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by Maven Central:
 * header.MaterialHeader, a circular progress spinner shown above the content while pulling and
 * spinning while refreshing. */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.support.v4.widget.CircularProgressDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.a.g_2;

/**
 * Shows one arrowed CircularProgressDrawable, 40dp, centred in a header at least 60dp tall;
 * pulling grows trim and arrow up to a full pull, rotation follows uncapped, and moves are ignored
 * while spinning.
 */
public class MaterialHeader extends FrameLayout implements g_2 {

    private final CircularProgressDrawable progress;
    private final ImageView spinner;

    public MaterialHeader(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        progress = new CircularProgressDrawable(context);
        progress.setStyle(CircularProgressDrawable.DEFAULT);
        progress.setArrowEnabled(true);
        spinner = new ImageView(context);
        spinner.setImageDrawable(progress);
        int size = Math.round(40 * density);
        LayoutParams lp = new LayoutParams(size, size, Gravity.CENTER);
        addView(spinner, lp);
        setMinimumHeight(Math.round(60 * density));
    }

    public MaterialHeader setColorSchemeColors(int... colors) {
        progress.setColorSchemeColors(colors);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(float percent, int offset, int height) {
        if (!progress.isRunning()) {
            float p = Math.min(1f, percent);
            progress.setArrowEnabled(true);
            progress.setStartEndTrim(0f, 0.8f * p);
            progress.setArrowScale(p);
            progress.setProgressRotation(0.5f * percent);
        }
    }

    @Override
    public void onRefreshStarted() {
        progress.setArrowEnabled(false);
        progress.start();
    }

    @Override
    public void onRefreshFinished() {
        progress.stop();
    }

    /** Whether the spinner is turning (a refresh is in progress). */
    public boolean isSpinning() {
        return progress.isRunning();
    }
}
