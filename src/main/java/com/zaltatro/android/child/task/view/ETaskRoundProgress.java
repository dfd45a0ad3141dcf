/*
 * Draws the task progress ring: a background circle and, over it, an arc that sweeps clockwise
 * from the top in proportion to a fraction from 0 to 1. In the logged-out-and-done state only the
 * circle is drawn, in the skin's text color. Callers set the fraction and that state, and each
 * setter invalidates the view to redraw it.
 */
package com.zaltatro.android.child.task.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zaltatro.android.child.R;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.utils.DisplayUtils;

public class ETaskRoundProgress extends View {

	/**
	 * Fraction of a full turn: 0.25 sweeps 90 degrees and 1.0 the whole ring; ETaskGlobalView
	 * passes ticks * 100 / total.
	 */
	private float progressFraction;
	private RectF arcBounds;
	private Paint progressPaint;
	private Paint backgroundPaint;
	private float strokeWidth;
	private boolean noLoginAndDone;

	public ETaskRoundProgress(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ETaskRoundProgress(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaints();
	}

	private void initPaints() {
		// One 4 dp stroke for both paints; the arc is inset by it so the stroke stays inside the
		// view.
		this.strokeWidth = DisplayUtils.dip2px(4.0F);
		backgroundPaint = new Paint();
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setStyle(Paint.Style.STROKE);
		backgroundPaint.setStrokeWidth(strokeWidth);
		backgroundPaint.setColor(getResources().getColor(R.color.a1s));
		progressPaint = new Paint();
		progressPaint.setAntiAlias(true);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(strokeWidth);
		progressPaint.setStrokeCap(Paint.Cap.ROUND);
		progressPaint.setColor(SkinManager2.getInstance().getColor(SkinColorType.LOCAL_TEXT));
	}

	public void setProgress(float progress) {
		progressFraction = progress;
		invalidate();
	}

	public void setNoLoginAndDone(boolean noLoginAndDone) {
		this.noLoginAndDone = noLoginAndDone;
		invalidate();
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);
		// Inset by the stroke on each side; until the first size change it is null, and onDraw
		// skips the arc.
		this.arcBounds = new RectF(this.strokeWidth, this.strokeWidth, getWidth() - this.strokeWidth, getHeight() -
			this.strokeWidth);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!this.noLoginAndDone) {
			// Reset on every draw because the done branch recolors this same paint.
			backgroundPaint.setColor(getResources().getColor(R.color.a1s));
			canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2 - this.strokeWidth,
				backgroundPaint);
			if (this.arcBounds != null) {
				// Starts at -90 degrees, the top, and sweeps clockwise by 360 times the fraction.
				canvas.drawArc(this.arcBounds, -90.0F, 360.0F * this.progressFraction, false, progressPaint);
			}
		} else {
			backgroundPaint.setColor(SkinManager2.getInstance().getColor(SkinColorType.LOCAL_TEXT));
			canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2 - this.strokeWidth,
				backgroundPaint);
		}

	}
}
