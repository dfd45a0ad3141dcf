/*
 * Frame layout that derives its height from its measured width, using a height-to-width ratio. The
 * ratio comes from the scale_width and scale_height attributes or from setScale. Whenever the
 * ratio is positive, onMeasure forces an exact height of width times ratio.
 */
package com.zaltatro.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zaltatro.common.R;

public class FixScaleFrameLayout extends FrameLayout {
    private float ratio = -1.0f;

    public FixScaleFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.FixScaleRelativeLayout);
        int i = obtainStyledAttributes.getInt(R.styleable.FixScaleRelativeLayout_scale_width, 0);
        int i2 = obtainStyledAttributes.getInt(R.styleable.FixScaleRelativeLayout_scale_height, 0);
        // Both values must be positive; otherwise ratio stays -1 and the parent's height spec is
        // used as given. For 16 wide by 9 high, the ratio is 9/16 = 0.5625.
        if (i > 0 && i2 > 0) {
            this.ratio = (float) i2 / i;
        }
        obtainStyledAttributes.recycle();
    }

    public FixScaleFrameLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.FixScaleRelativeLayout, i, 0);
        int i2 = obtainStyledAttributes.getInt(R.styleable.FixScaleRelativeLayout_scale_width, 0);
        int i3 = obtainStyledAttributes.getInt(R.styleable.FixScaleRelativeLayout_scale_height, 0);
        if (i2 > 0 && i3 > 0) {
            this.ratio = (float) i3 / i2;
        }
        obtainStyledAttributes.recycle();
    }

    @Override
    protected void onMeasure(int i, int i2) {
        float f = this.ratio;
        if (f > 0.0f) {
            // A width of 1080 with ratio 0.5625 gives 607.5, which is truncated to an exact height
            // of 607. The width spec is passed on unchanged.
            i2 = View.MeasureSpec.makeMeasureSpec((int) (View.MeasureSpec.getSize(i) * f), 1073741824);
        }
        super.onMeasure(i, i2);
    }

    public void setScale(float f) {
        // Takes height divided by width directly; zero or a negative value turns the fixed height
        // off.
        this.ratio = f;
    }
}
