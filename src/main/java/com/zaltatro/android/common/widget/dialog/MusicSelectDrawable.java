/*
 * Draws a bitmap with everything above a movable top edge left out; setDesTop2 moves that edge and
 * asks for a redraw.
 */
package com.zaltatro.android.common.widget.dialog;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.zaltatro.common.utils.KGLog;

public class MusicSelectDrawable extends Drawable {
	private Bitmap bitmap;
	private Paint paint;
	private Rect bounds;
	/**
	 * volatile so that draw sees a value written on another thread.
	 */
	private volatile int desTop;

	public MusicSelectDrawable(Bitmap bitmap, int desTop) {
		this.bitmap = bitmap;
		this.desTop = desTop;
		this.bounds = new Rect(0, desTop, this.bitmap.getWidth(), this.bitmap.getHeight());
		paint = new Paint();
	}

	@Override
	public void draw(Canvas canvas) {
		if (KGLog.DEBUG)
			KGLog.d("MusicSelectDrawable", "draw(): desTop: " + desTop);
		// The source and destination rectangles are the same, so rows from desTop down are drawn
		// in place: a 100x200 bitmap with desTop 50 draws rows 50 to 199 and leaves the top 50
		// blank.
		bounds = new Rect(0, desTop, this.bitmap.getWidth(), this.bitmap.getHeight());
		canvas.drawBitmap(bitmap, bounds, bounds, paint);
	}

	public void setDesTop2(int desTop2) {
		if (KGLog.DEBUG)
			KGLog.d("MusicSelectDrawable", "setDesTop(): desTop: " + desTop2);
		desTop = desTop2;
		invalidateSelf();
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	@Override
	public void setBounds(int left, int top, int right, int bottom) {
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
