/*
 * Image view that, after the normal image, draws a circle sized to its height with one fill colour
 * and one outline colour. The circle is shifted half its diameter left or right, so about half of
 * it lies outside the view. The constructor reads the colours and direction from attributes.
 * onSizeChanged builds the circle's bounds, and onDraw paints the circle only once those bounds
 * exist.
 */
package com.veldavia.cocok.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.veldavia.cocok.R;
import com.veldavia.cocok.utils.LogUtils;
import com.veldavia.cocok.utils.ScreenUtils2;

public class HalfCircleImageView extends AppCompatImageView {

    private static final String TAG = "HalfCircleImageView";
    private Context context;
    private int fillColor;
    private int strokeColor;
    private int direction; // 0: shift left by half width; other: shift right
    private float strokeWidth;
    private Paint paint;
    private RectF rectF;

    public HalfCircleImageView(Context context) {
        this(context, null);
    }

    public HalfCircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HalfCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HalfCircleImageView);

        // Reads the attributes by position in the HalfCircleImageView styleable array, so these
        // indexes depend on that array's order. Any attribute that is missing defaults to black,
        // or to direction 0.
        fillColor = typedArray.getColor(1, Color.BLACK);
        strokeColor = typedArray.getColor(2, Color.BLACK);
        direction = typedArray.getInteger(0, 0);

        typedArray.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(fillColor);
        // A 1 dp stroke, also used to inset the circle's bounds so the outline is not clipped at
        // the edges.
        strokeWidth = ScreenUtils2.dipToPx(context, 1);
        paint.setStrokeWidth(strokeWidth);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rectF != null) {

            // Half the rect width, negated when direction is 0. For example, h = 100 px with a 3
            // px stroke gives a width of 97 and a shift of -48.5 px.
            float tran = (direction == 0 ? -1 : 1) * rectF.width() / 2;
            // save and restore confine the translation to this circle, leaving the canvas as it
            // was for later drawing.
            canvas.save();
            canvas.translate(tran, 0);
            paint.setColor(fillColor);
            paint.setStyle(Paint.Style.FILL);

            // A 360-degree sweep draws a full circle, so the start angle and useCenter make no
            // difference to the shape.
            canvas.drawArc(rectF, 90, 360, false, paint);

            // The same Paint serves both passes, so colour and style are set again before each
            // pass.
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawArc(rectF, 90, 360, false, paint);
            canvas.restore();
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is passed for both dimensions, so the width is measured under the same
        // constraint as the height.
        super.onMeasure(heightMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 以高度为边长的正方形区域，内缩半个描边宽度
        rectF = new RectF(strokeWidth / 2, strokeWidth / 2, h - strokeWidth / 2, h - strokeWidth / 2);
        LogUtils.debug(TAG, "w : " + w + " , h : " + h);
    }
}
