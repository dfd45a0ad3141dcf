/*
 * SlidingDrawer variant that draws its content shifted from the handle by a required offset, on a
 * side chosen by the contentBelow flag. The constructor reads both attributes and rejects a zero
 * offset. dispatchDraw draws the handle first, then places the content: translated while moving,
 * in place when open, and from the drawing cache or a translated child when closed.
 */
package com.zaltatro.android.lyric.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SlidingDrawer;

import com.zaltatro.android.child.AppResourceIds;

public class KrcSlidingDrawer extends SlidingDrawer {

	private boolean contentBelow;
	private int offset;

	public KrcSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs, AppResourceIds.StyleableAttrs.attrGroup187);
		int topOffset = a.getDimensionPixelSize(1, 0);
		// A missing or zero topOffset throws, so layouts must give a nonzero value.
		if (topOffset == 0) {
			throw new IllegalArgumentException("The topOffset attribute is required and must refer "
					+ "to a valid child.");
		}
		this.offset = topOffset;
		// contentBelow defaults to true.
		this.contentBelow = a.getBoolean(0, true);
		a.recycle();
	}

	public int getContentHeight() {
		// Height below the handle's bottom edge, for example a 600 px drawer with the handle
		// bottom at 80 gives 520.
		return this.getHeight() - this.getHandle().getBottom();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		final long drawingTime = this.getDrawingTime();
		final View content = this.getContent();
		final View handle = this.getHandle();
		// 绘制手柄
		drawChild(canvas, handle, drawingTime);
		if (this.isMoving()) {
			// 向上或向下移动时
			canvas.save();
			// Content below starts at the handle's left edge, offset pixels above its bottom, for
			// example bottom 80 with offset 20 draws from y 60.
			if (this.contentBelow) {
				canvas.translate(handle.getLeft(), handle.getBottom() - this.offset);
			} else {
				canvas.translate(handle.getLeft() - this.offset, this.getBottom());
			}
			// 绘制内容
			drawChild(canvas, content, drawingTime);
			// Restoring keeps the translation from affecting later drawing.
			canvas.restore();
		} else {
			// 静止时
			if (this.isOpened()) {
				// 展开
				this.drawChild(canvas, content, drawingTime);
			} else {
				// 关闭
				final Bitmap cache = this.getDrawingCache();
				// When a drawing cache exists, the bitmap is drawn instead of drawing the content
				// child.
				if (cache != null) {
					if (this.contentBelow) {
						canvas.drawBitmap(cache, handle.getLeft(), handle.getBottom()
								- this.offset, null);
					} else {
						canvas.drawBitmap(cache, handle.getRight() - this.offset, handle.getTop(), null);
					}
				} else {
					canvas.save();
					if (this.contentBelow) {
						canvas.translate(handle.getLeft(), handle.getBottom() - this.offset);
					} else {
						canvas.translate(handle.getLeft() - this.offset, handle.getTop());
					}
					this.drawChild(canvas, content, drawingTime);
					canvas.restore();
				}
			}
		}
	}
}
