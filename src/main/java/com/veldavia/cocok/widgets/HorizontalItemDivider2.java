/*
 * Reserves space under every row except the last in getItemOffsets, then paints a filled band into
 * that space in onDraw. Both methods skip the final adapter position, so no gap is left without a
 * line and no line is drawn without a gap.
 */
package com.veldavia.cocok.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Horizontal line of a given thickness and colour between the rows of a vertical list; the last
 * row gets none. The line is inset by {@code inset} pixels on the left and right (0: full width).
 */
public class HorizontalItemDivider2 extends RecyclerView.ItemDecoration {

    private final int inset;
    private final int size;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorizontalItemDivider2(Context context, int inset, int size, int color) {
        this.inset = inset;
        this.size = size;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // Rows without an adapter position still get the gap, so the list doesn't jump while they
        // animate. Example: with 5 items, positions 0 to 3 get size pixels below them and position
        // 4 gets none.
        if (position == RecyclerView.NO_POSITION || position < count - 1) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // The line spans the list's inner width minus the inset on each side.
        int left = parent.getPaddingLeft() + inset;
        int right = parent.getWidth() - parent.getPaddingRight() - inset;
        int count = parent.getChildCount();
        int lastPosition = state.getItemCount() - 1;
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Skips the last row, and rows that no longer have a position, matching the rows left
            // without space.
            if (position == RecyclerView.NO_POSITION || position >= lastPosition) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the bottom margin and follows translationY, so the line moves with rows
            // during item animations.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            canvas.drawRect(left, top, right, top + size, paint);
        }
    }
}
