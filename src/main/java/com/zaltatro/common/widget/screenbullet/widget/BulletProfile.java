/*
 * Holds the lane layout settings for the bullet views: the lane count, lane height, vertical space
 * between lanes and horizontal gap. It reads them from the BulletView styleable and falls back to
 * dip-based defaults. Every field starts at zero, so loadAttributes has to run before measure;
 * each bullet view in this package calls it from both of its constructors. measure keeps the
 * offered width and, unless the height is EXACTLY, returns the height of all lanes stacked with a
 * space between each pair.
 */
package com.zaltatro.common.widget.screenbullet.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.zaltatro.common.R;
import com.zaltatro.common.utils.DeviceInfoUtil;

public class BulletProfile {
	
	private int lineCount = 0;
	private int itemHeight = 0;
	private int itemPaddingVertical = 0;
	private int itemPaddingHorizontal = 0;

	/**
	 * The defaults are assigned first, so any attribute missing from the XML, or a null attrs,
	 * leaves them in place: 2 lanes of 35dp, 8dp between lanes and a 20dp gap.
	 */
	public void loadAttributes(Context context, AttributeSet attrs) {
		lineCount = 2;
		itemHeight = DeviceInfoUtil.dip2px(35.0F);
		itemPaddingVertical = DeviceInfoUtil.dip2px(8.0F);
		itemPaddingHorizontal = DeviceInfoUtil.dip2px(20.0F);
		// A view built from code with null attrs keeps the defaults and never touches a
		// TypedArray.
		if (attrs == null) {
			return;
		}
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.BulletView);
		lineCount = array.getInt(R.styleable.BulletView_bullet_line_count, lineCount);
		itemHeight = array.getDimensionPixelOffset(
				R.styleable.BulletView_bullet_item_height, itemHeight);
		itemPaddingVertical = array.getDimensionPixelOffset(
				R.styleable.BulletView_bullet_item_padding_vertical,
				itemPaddingVertical);
		itemPaddingHorizontal = array.getDimensionPixelOffset(
				R.styleable.BulletView_bullet_item_padding_horizontal,
				itemPaddingHorizontal);
		// Recycling returns the TypedArray to the system pool, so it must come after the last
		// read.
		array.recycle();
	}

	public int getLaneCount() {
		return lineCount;
	}

	public int getLaneHeight() {
		return itemHeight;
	}

	public int getLaneSpace() {
		return itemPaddingVertical;
	}

	public int getLaneGap() {
		return itemPaddingHorizontal;
	}
	
	/**
	 * The result is a two-element array of width then height, which the views pass to
	 * setMeasuredDimension.
	 */
	public int[] measure(int widthMeasureSpec, int heightMeasureSpec) {
		int measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
		int measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);
		// For example, if dip2px gives 70 for the lane height and 16 for the space, two lanes
		// measure 70*2 + 16*1 = 156 pixels; an EXACTLY spec keeps the parent's height instead.
		if (heightMode != View.MeasureSpec.EXACTLY) {
			measuredHeight = itemHeight * lineCount + itemPaddingVertical
					* (lineCount - 1);
		}
		return new int[] { measuredWidth, measuredHeight };
	}

}
