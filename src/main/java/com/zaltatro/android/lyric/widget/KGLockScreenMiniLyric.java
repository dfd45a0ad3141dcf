/*
 * Lock-screen lyric view built on DeskLyricView. The constructor reads colors from styled
 * attributes, sets dp-scaled text size and spacing, applies the style, then turns off highlighting
 * and the pen shadow and gives the pen the background color. The TypedArray field is read by both
 * color helpers and recycled at the end of the constructor, so those helpers only give styled
 * values there. Scroll height is stored as the RelativeLayout bottom margin, and content width is
 * the screen width minus two dimension paddings.
 */
package com.zaltatro.android.lyric.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.zaltatro.android.child.AppResourceIds;
import com.zaltatro.android.child.R;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.framework.lyric.DeskLyricView;

public class KGLockScreenMiniLyric extends DeskLyricView {
	private TypedArray typedArray = null;
	public KGLockScreenMiniLyric(Context context, AttributeSet attrs) {
		this(context, attrs,0);

	}

	public KGLockScreenMiniLyric(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		typedArray = context.obtainStyledAttributes(attrs,AppResourceIds.StyleableAttrs.attrGroup205);
		frontColor = getFrontColor();
		backgroundColor = getBackgroundColor();
		textSize = DisplayUtils.dip2px(context, 17.0F);
		lineSpacing = DisplayUtils.dip2px(context, 8.0F);
		applyStyle();
		setHightLight(false);
		// A shadow radius of 0 turns the shadow layer off; these pen changes come after
		// applyStyle.
		getPen().setShadowLayer(0, 0, 0, 0);
		getPen().setColor(getBackgroundColor());
        // The default message is a single space.
        setDefaultMsg(" ");
		// Recycled last because getBackgroundColor above still reads the attributes.
		typedArray.recycle();
	}

	private int getFrontColor(){
		TypedArray lyricFullScreenStyle = typedArray;
		int lyricFgColor= 0XFFFDFF4F;
		if (lyricFullScreenStyle!=null) {
			lyricFgColor = lyricFullScreenStyle.getColor(0, lyricFgColor);
		}
		return lyricFgColor;
	}
	private int getBackgroundColor(){
		TypedArray lyricFullScreenStyle = typedArray;

		int lyricBgColor= 0XCCFFFFFF;
		if (lyricFullScreenStyle!=null) {
			lyricBgColor = lyricFullScreenStyle.getColor(1, lyricBgColor);
		}
		return lyricBgColor;
	}

	public int getScrollHeight() {
		// The parent must be a RelativeLayout or the cast throws ClassCastException; scroll height
		// is just the bottom margin.
		return ((RelativeLayout.LayoutParams) getLayoutParams()).bottomMargin;
	}

	public void setScrollHeight(int height) {
		// The same params object is changed and set again so the new margin is applied and layout
		// is requested.
		RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) getLayoutParams());
		layoutParams.bottomMargin = height;
		setLayoutParams(layoutParams);
		requestLayout();
	}

    @Override
    public float getContentWidth() {
        // Width comes from the default display, not from this view's measured size; for example a
        // 1080 px screen with 32 px padding on each side gives 1016.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int mScreenWidth = display.getWidth();
        int padding_left = getResources().getDimensionPixelSize(R.dimen.ah0);
        int padding_right = getResources().getDimensionPixelSize(R.dimen.ah1);

        return mScreenWidth  - padding_right - padding_left ;
    }

    @Override
    protected float getTextOffset(Paint paint) {
        return 0;
    }
}
