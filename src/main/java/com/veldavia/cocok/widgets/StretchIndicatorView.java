/*
 * Sizes itself in onMeasure and paints in onDraw from the same fields: pageNum dots of diameter 2
 * × radius, with the current one drawn twice as wide, separated by indicatorPadding. Setters that
 * change geometry request a new layout, while colour and page changes only redraw.
 */
package com.veldavia.cocok.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Row of round page dots in which the current page's dot is stretched into a pill twice as wide.
 * Set the number of pages, then move the selection with {@link #setCurrentPage}.
 */
public class StretchIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int pageNum;
    private int currentPage;
    private float radius;
    private int indicatorPadding;
    private int selectColor = 0xFFFFFFFF;
    /**
     * Defaults: opaque white for the current dot, half-transparent white for the others.
     */
    private int unSelectColor = 0x80FFFFFF;

    public StretchIndicatorView(Context context) {
        super(context);
        // The radius defaults to 3dp, and the gap between dots defaults to one diameter.
        radius = 3 * context.getResources().getDisplayMetrics().density;
        indicatorPadding = Math.round(radius * 2);
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
        requestLayout();
        invalidate();
    }

    /** Pages outside 0..pageNum-1 are ignored. */
    public void setCurrentPage(int page) {
        // With pageNum 0, every page is ignored.
        if (page < 0 || page >= pageNum) {
            return;
        }
        currentPage = page;
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        requestLayout();
        invalidate();
    }

    public void setIndicatorPadding(int padding) {
        this.indicatorPadding = padding;
        requestLayout();
        invalidate();
    }

    public void setSelectColor(int color) {
        this.selectColor = color;
        invalidate();
    }

    public void setUnSelectColor(int color) {
        this.unSelectColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float diameter = radius * 2;
        // One dot per page, the current one twice as wide, with the padding between dots.
        int width = pageNum <= 0 ? 0
                : Math.round(diameter * (pageNum + 1) + indicatorPadding * (pageNum - 1));
        int height = Math.round(diameter);
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float diameter = radius * 2;
        float x = getPaddingLeft();
        float top = getPaddingTop();
        for (int i = 0; i < pageNum; i++) {
            float width = i == currentPage ? diameter * 2 : diameter;
            paint.setColor(i == currentPage ? selectColor : unSelectColor);
            rect.set(x, top, x + width, top + diameter);
            // A corner radius equal to half the height makes dots round and the selected shape a
            // pill.
            canvas.drawRoundRect(rect, radius, radius, paint);
            x += width + indicatorPadding;
        }
    }
}
