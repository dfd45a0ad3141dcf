/*
 * Frame layout that fades itself while pressed, selected or focused: every drawable-state change
 * recomputes alpha from the value read at construction, so repeated presses never compound the
 * dimming.
 */
package com.zaltatro.common.widget.pressedLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zaltatro.common.skinpro.widget.SkinUpdatable;

/**
 * 此FrameLayout可在按下的时候降低透明度
 */
public class KGPressedTransFrameLayout extends FrameLayout implements
		SkinUpdatable {

	boolean enablePressTrans = true;
	float normalAlpha;

	public KGPressedTransFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		normalAlpha = getAlpha();
	}

	public KGPressedTransFrameLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		normalAlpha = getAlpha();
	}

	private void updateAlpha() {
		float targetAlpha;
		if (isPressed() || isSelected() || isFocused()) {
			// Active state multiplies the resting alpha by 0.3, so 1.0 becomes 0.3 and 0.5 becomes
			// 0.15; with fading disabled the resting alpha is kept.
			targetAlpha = enablePressTrans ? normalAlpha * 0.3f : normalAlpha;
		} else {
			targetAlpha = normalAlpha;
		}
		setAlpha(targetAlpha);
	}

	public void setEnablePressTrans(boolean enablePressTrans) {
		this.enablePressTrans = enablePressTrans;
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		updateAlpha();
	}

	@Override
	public void updateSkin() {

	}

}
