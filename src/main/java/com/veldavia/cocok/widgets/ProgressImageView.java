/*
 * Image view that draws an upload-state overlay on top of its image and carries upload metadata
 * (url, name, local path, size, index, progress) for callers. While the status is uploading, a
 * translucent black rectangle covers the view and a ring of twelve short lines is drawn around the
 * center, with two adjacent lines shown in gray. Each draw during the animation posts a
 * ProgressTicker 50 ms later, which advances currentFrame and requests another draw, so the gray
 * pair steps around the ring until the status changes. Success and fail both collapse the overlay
 * and stop the loop.
 */
package com.veldavia.cocok.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;

import com.veldavia.cocok.application.MyApplication;
import com.veldavia.cocok.utils.ScreenUtils2;

public class ProgressImageView extends AppCompatImageView {

    private String url;
    private String imageName;
    private String locationPath;
    private int myWidth;
    private int myHeight;

    private boolean animating;
    private int viewWidth;
    private int viewHeight;
    private static final String logTag = "ProgressImageView";



    private UploadStatus status;

    private UploadStatus getStatus() {
        return status;
    }

    public void setStatus(UploadStatus uploadStatus) {
        this.status = uploadStatus;
        // The overlay uses viewWidth and viewHeight as they are at the time of the call, so it
        // covers the view only if onSizeChanged has already run.
        if (uploadStatus == UploadStatus.uploading) {
            progressRect.top = progressRect.left = 0;
            progressRect.bottom = viewHeight;
            progressRect.right = viewWidth;
            animating = true;
            postInvalidate();
        } else if (uploadStatus == UploadStatus.fail) {
            // Setting bottom to 0 makes the rectangle zero height, so drawRect paints nothing; the
            // success branch below does the same.
            progressRect.bottom = 0;
            animating = false;
            postInvalidate();
        } else {
            progressRect.bottom = 0;
            animating = false;
            postInvalidate();
        }
    }

    public enum UploadStatus {
        uploading, success, fail
    }

    /**
     * -1 means no progress value has been set.
     */
    private int progress = -1;

    private Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Paint spinnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Rect progressRect = new Rect();



    /**
     * Inner end of each spinner line, in pixels from the view center; with lineLength each line
     * spans 15 to 30 px from the center.
     */
    private int startOffset = 15;

    private int lineLength = 15;

    /**
     * Defaults to -1 until a caller assigns a position.
     */
    private int index = -1;

    int segmentCount = 12;

    /**
     * Kept between 0 and segmentCount - 1 by the modulo in ProgressTicker.
     */
    int currentFrame;

    private Runnable ticker = new ProgressTicker(this);


    public ProgressImageView setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
        return this;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getLocationPath() {
        return locationPath;
    }

    public void setLocationPath(String locationPath) {
        this.locationPath = locationPath;
    }

    public int getMyWidth() {
        return myWidth;
    }

    public void setMyWidth(int myWidth) {
        this.myWidth = myWidth;
    }

    public int getMyHeight() {
        return myHeight;
    }

    public void setMyHeight(int myHeight) {
        this.myHeight = myHeight;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }


    public int getProgress() {
        return progress;
    }

    public ProgressImageView(Context context) {
        this(context, null);
    }

    public ProgressImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressImageView(
            Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }


    private void initPaints() {
        backgroundPaint.setStyle(Paint.Style.FILL);
        spinnerPaint.setColor(Color.parseColor("#FF451E"));
        // Alpha 0xCC is 204 of 255, so the overlay is about 80% opaque black.
        backgroundPaint.setColor(Color.parseColor("#CC000000"));
        spinnerPaint.setTextAlign(Paint.Align.CENTER);
        spinnerPaint.setTextSize(60);
        // 1 dp stroke, converted to pixels for the current screen density.
        spinnerPaint.setStrokeWidth(ScreenUtils2.dip2px(MyApplication.getContext(), 1));
        spinnerPaint.setPathEffect(new CornerPathEffect(10));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawRect(progressRect, backgroundPaint);
        if (animating) {
            drawSpinner(canvas);
            // Each animated draw schedules the next tick, so frames advance about every 50 ms,
            // roughly 20 per second, until animating becomes false.
            postDelayed(ticker, 50);
        }


    }


    private void drawSpinner(Canvas canvas) {

        for (int i = 0; i < segmentCount; i++) {
            canvas.save();
            // With 12 segments the step is 360 / 12 = 30 degrees in integer division, so line i is
            // rotated 30 * i degrees about the center.
            canvas.rotate(360 / segmentCount * i, viewWidth / 2, viewHeight / 2);

            if (currentFrame == i || currentFrame + 1 == i) {
                spinnerPaint.setColor(Color.GRAY);
            } else {
                spinnerPaint.setColor(Color.parseColor("#FF451E"));
            }
            // Before rotation, each line is vertical and sits above the center, from center Y - 15
            // to center Y - 30.
            canvas.drawLine(viewWidth / 2, viewHeight / 2 - startOffset, viewWidth / 2, viewHeight / 2 - startOffset - lineLength, spinnerPaint);
            canvas.restore();
        }


    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Stored for the overlay rectangle and the spinner's center point.
        viewWidth = w;
        viewHeight = h;
        Log.e(logTag, viewWidth + " , " + viewHeight);
    }
}
