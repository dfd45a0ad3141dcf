/*
 * Button that redraws its background as a pill whose corner radius is half its height. It can be
 * sized to a percentage of the screen width. It dims to 0.3 alpha while pressed, focused, selected
 * or in disable mode.
 */
package com.zaltatro.android.mymusic.playlist.importotherplaylist.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.zaltatro.android.child.AppResourceIds;

public class KGCircleAndPercentButton extends Button {

	public boolean dimEnabled = true;
	/**
	 * Read from the first attribute of the styleable set, default 0; a value of 0 or less keeps
	 * normal measuring.
	 */
	private int percent = 0;
	// 置灰：禁用状态
	private boolean disableMode = false;

	public KGCircleAndPercentButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray localTypedArray = context.obtainStyledAttributes(attrs, AppResourceIds.StyleableAttrs.circleAndPercentButton);
		this.percent = localTypedArray.getInteger(0, 0);
		localTypedArray.recycle();
	}

	public KGCircleAndPercentButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray localTypedArray = context.obtainStyledAttributes(attrs, AppResourceIds.StyleableAttrs.circleAndPercentButton);
		this.percent = localTypedArray.getInteger(0, 0);
		localTypedArray.recycle();
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		if (dimEnabled) {
			if (!isPressed() && !isFocused() && !isSelected() && !disableMode) {
				setAlpha(1.0F);
			} else {
				setAlpha(0.3F);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthPixels = getResources().getDisplayMetrics().widthPixels;
		if (this.percent > 0) {
			// Example: a 1080-pixel-wide screen at percent 80 gives 864 pixels, passed on as an
			// EXACTLY spec so that super measures to that width.
			int width = widthPixels * this.percent / 100;
			setMeasuredDimension(width, getMeasuredHeight());

			super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightMeasureSpec);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Height 96 gives radius 48, which makes both ends semicircles. The background must be a
		// GradientDrawable or the cast throws.
		int radius = getMeasuredHeight() / 2;

		GradientDrawable drawable = (GradientDrawable) getBackground();
		drawable.setCornerRadius(radius);
		setBackgroundDrawable(drawable);
	}

	/**
	 * 置灰属性
	 */
	public void setDisableMode(boolean disableMode) {
		this.disableMode = disableMode;
		// Applies the alpha at once instead of waiting for the next state change, and unlike
		// drawableStateChanged it ignores dimEnabled.
		if (!isPressed() && !isFocused() && !isSelected() && !disableMode) {
			setAlpha(1.0F);
		} else {
			setAlpha(0.3F);
		}
	}

}
