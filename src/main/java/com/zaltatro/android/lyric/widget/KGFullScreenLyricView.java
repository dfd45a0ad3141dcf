/*
 * Full-screen lyric view that sets colors, text metrics and padding from styled attributes and
 * player settings, then calls applyStyle. The constructor keeps the TypedArray in a field so
 * getFrontColor can read it, reads direction and alignment from it, then recycles it;
 * getFrontColor therefore only works between those two steps.
 */
package com.zaltatro.android.lyric.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.zaltatro.android.child.AppResourceIds;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.framework.lyric.FullScreenLyricView;

public class KGFullScreenLyricView extends FullScreenLyricView {
	private TypedArray typedArray = null;
	private Context context=null;
	public KGFullScreenLyricView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public KGFullScreenLyricView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		typedArray = context.obtainStyledAttributes(attrs, AppResourceIds.StyleableAttrs.attrGroup205);
		frontColor = getFrontColor();
		backgroundColor = getBackgroundColor();
		textSize = 20;
		lineSpacing = 3;
		textPaddingLeft = textPaddingRight = context.getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.lyric_padding_width);
		// direction falls back to the value the superclass left in the field, and alignment
		// defaults to 1.
		direction = typedArray.getInteger(4, direction);
		alignType = typedArray.getInteger(9, 1);
		// Recycled before applyStyle, so nothing after this point may read typedArray.
		typedArray.recycle();
		applyStyle();
	}

	private int getFrontColor(){
		TypedArray lyricFullScreenStyle = typedArray;
		int lyricFgColor= 0XFF4A8ABF;
		if (lyricFullScreenStyle!=null) {
			lyricFgColor = lyricFullScreenStyle.getColor(0, lyricFgColor);
		}
		int color = PlayerConfig.getInstance().getLyricFrontColor();

		// A PlayerConfig value of 0 means no stored color, so the themed or built-in default is
		// used instead.
		return color==0? lyricFgColor: color;
	}
	private int getBackgroundColor(){
		int lyricBgColor= 0XFFD6D6D6;
		int color = PlayerConfig.getInstance().getLyricBackgroundColor();
		// Background ignores styled attributes and uses only the stored setting or the built-in
		// default.
		return color==0? lyricBgColor:color;
	}

}
