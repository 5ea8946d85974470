/*
 * Paints the inherited colour, then lays black at alpha 100 of 255 over the whole bounds, which
 * darkens whatever colour the drawable holds.
 */
package com.veldavia.cocok.dialog;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;

class DimBackgroundDrawable extends ColorDrawable {

        final MDProgressDialog dialog;

        DimBackgroundDrawable(MDProgressDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            // An alpha of 100 out of 255 is about 39 percent opacity.
            paint.setAlpha(100);
            canvas.drawRect(new RectF(getBounds()), paint);
        }
    }
