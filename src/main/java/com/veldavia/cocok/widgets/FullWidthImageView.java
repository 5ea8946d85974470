/*
 * Sizes an image view so its width is the width it is offered and its height follows the
 * drawable's aspect ratio. With no drawable it measures the normal way.
 */
package com.veldavia.cocok.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

/**
 *  支持按照图片比例自适应显示宽度的image view
 */

public class FullWidthImageView extends AppCompatImageView implements ViewTreeObserver.OnGlobalLayoutListener {

    private int mValue;

    public FullWidthImageView(Context context) {
        this(context, null);
    }

    public FullWidthImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullWidthImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onGlobalLayout() {

    }

    @Override
    protected void onMeasure(int wm, int hm) {
        Drawable d = getDrawable();
        if (d != null){
            // The spec's size is taken whatever its mode, and the height spec is ignored here. For
            // example, 1080 px offered with a 400x300 drawable gives ceil(1080*300/400) = 810 px
            // tall.
            int imageWidth = MeasureSpec.getSize(wm);
            // 高度按图片宽高比例计算，向上取整
            int h_w = (int) Math.ceil((float) imageWidth * d.getIntrinsicHeight() / d.getIntrinsicWidth());
            setMeasuredDimension(imageWidth, h_w);
        } else {
            super.onMeasure(wm, hm);
        }
    }
}
