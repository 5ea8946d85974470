/*
 * Image view that carries a file path and a bitmap alongside the image it displays, set and read
 * through its accessors. It can outline its bounds with a stroke of configurable colour and width.
 */
package com.veldavia.cocok.widgets.richeditview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 该控件用于标识数据，使其在之后的程序中可以获取该控件的标签数据
 */
public class DataImageView extends AppCompatImageView {
	private String absolutePath;
	private Bitmap bitmap;

	public String getAbsolutePath() {
		return absolutePath;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public int getBorderColor() {
		return borderColor;
	}

	public int getBorderWidth() {
		return borderWidth;
	}

	private int borderColor;
	private int borderWidth;
	private boolean showBorder;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The border is drawn after the image, along the canvas clip bounds, and only when
		// showBorder is true.
		if (showBorder) {
			Rect oldRect = canvas.getClipBounds();
			// The stroke is centred on the rectangle edge, so about half of borderWidth falls
			// outside the clip bounds.
			Paint p = new Paint();
			p.setColor(borderColor);
			p.setStrokeWidth(borderWidth);
			p.setStyle(Paint.Style.STROKE);
			canvas.drawRect(oldRect, p);
		}
	}

	public DataImageView(Context context) {
		this(context, null);
	}

	public DataImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Every constructor ends here, so each instance starts with a 5-pixel gray border that is not
	 * shown.
	 */
	public DataImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		borderWidth = 5;
		this.borderColor = Color.GRAY;
		this.showBorder = false;
	}

	public void setAbsolutePath(String absolutePath){
		this.absolutePath =absolutePath;
	}

	public void setBitmap(Bitmap bitmap){
		this.bitmap = bitmap;
	}

	public void setBorderColor(int borderColor){
		this.borderColor = borderColor;
	}

	/**
	 * The value becomes the stroke width used in onDraw.
	 */
	public void setBorderWidth(int radius){
		this.borderWidth = radius;
	}
}
