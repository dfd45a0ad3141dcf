/*
 * Slide lyric view with fixed colors, text size 20 and line spacing 3, and horizontal padding
 * taken from styled attributes, all applied through applyStyle. The middle line uses the front
 * color, and a string resource is the placeholder message. As in the lock-screen view, scroll
 * height is the RelativeLayout bottom margin, and maxRows comes from the superclass.
 */
package com.zaltatro.android.lyric.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zaltatro.android.child.AppResourceIds;
import com.zaltatro.android.child.R;
import com.zaltatro.framework.lyric.SlideLyricView;

public class KGSlideLyricView extends SlideLyricView {

	public KGSlideLyricView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public KGSlideLyricView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		frontColor = getFrontColor();
		backgroundColor = getBackgroundColor();
		textSize = 20;
		lineSpacing = 3;
		TypedArray a = context.obtainStyledAttributes(attrs, AppResourceIds.StyleableAttrs.attrGroup205);
		// Either padding is 0 when its attribute is absent.
		textPaddingLeft = a.getDimension(7, 0);
		textPaddingRight = a.getDimension(8, 0);
		a.recycle();
		// Alignment is fixed at 1 whatever the layout attributes say.
		this.alignType = 1;
		applyStyle();
		// Set after applyStyle, using the same color as the lyric text.
		setMiddleLineColor(frontColor);
		setDefaultMsg(context.getString(R.string.bm4));
	}

	public int getScrollHeight() {
		// The parent must be a RelativeLayout or the cast throws.
		return ((RelativeLayout.LayoutParams) this.getLayoutParams()).bottomMargin;
	}

	public void setScrollHeight(int height) {
		RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) getLayoutParams());
		layoutParams.bottomMargin = height;
		setLayoutParams(layoutParams);
		requestLayout();
	}

	public int getMaxRows() {
		return maxRows;
	}

	private int getBackgroundColor(){
		return Color.WHITE;
	}
	private int getFrontColor(){
		return 0XFFFCFF15;
	}
}
