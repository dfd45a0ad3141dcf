/*
 * Sizes a corner image view so that its height follows its measured width by a settable ratio.
 */
package com.zaltatro.android.aiRead;

import android.content.Context;
import android.util.AttributeSet;

import com.zaltatro.common.widget.KGCornerImageView;

/** A cover whose height is its width times a ratio (1 by default). */
public class VariableCornerImageView extends KGCornerImageView {
    private float heightRatio = 1f;

    public VariableCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeightRatio(float ratio) {
        heightRatio = ratio;
        // requestLayout makes onMeasure run again, so the new ratio takes effect.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Width comes from the normal measure and the height is cast down to an int. For example,
        // width 300 with ratio 0.75 gives 225, and width 101 with ratio 1.5 gives 151. Whatever
        // height the spec asked for is overridden.
        setMeasuredDimension(width, (int) (width * heightRatio));
    }
}
