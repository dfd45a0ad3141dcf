package com.zaltatro.uilib.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Image view that can keep its height at its width divided by a width-to-height ratio. */
public class KGUIImageView extends ImageView {

    private float mWHRatio;

    public KGUIImageView(Context context) {
        this(context, null);
    }

    public KGUIImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KGUIImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** @param ratio width over height; 0 or less measures the view as its layout params say */
    public void setWHRatio(float ratio) {
        if (ratio != mWHRatio) {
            mWHRatio = ratio;
            requestLayout();
        }
    }

    /** With enabled the view keeps the ratio (width over height); without it, its layout params. */
    public void setWHRatio(boolean enabled, float ratio) {
        setWHRatio(enabled ? ratio : 0f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mWHRatio > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(width / mWHRatio), MeasureSpec.EXACTLY);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
