package com.obmebex.lib.sdk.download;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The download dialog's pager: it takes the height that the dialog works out for the pages
 * (setWrappedHeight) instead of filling its parent; until then it measures as usual.
 */
public class HeightWrappingViewPager extends ViewPager {
    private int wrappedHeight;

    public HeightWrappingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWrappedHeight(int wrappedHeight) {
        this.wrappedHeight = wrappedHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (wrappedHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(wrappedHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
