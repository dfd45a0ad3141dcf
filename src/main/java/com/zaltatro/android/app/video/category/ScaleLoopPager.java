package com.zaltatro.android.app.video.category;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zaltatro.common.base.ViewPager;

/**
 * The category page's looping banner pager: the page in the middle is shown full size and its
 * neighbours, peeking at the sides, shrink with their distance from it (down to 85%).
 */
public class ScaleLoopPager extends ViewPager {
    static final float MIN_SCALE = 0.85f;

    public ScaleLoopPager(Context context) {
        this(context, null);
    }

    public ScaleLoopPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new android.support.v4.view.ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        });
    }
}
