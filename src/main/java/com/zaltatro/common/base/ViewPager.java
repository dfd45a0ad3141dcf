package com.zaltatro.common.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

public class ViewPager extends android.support.v4.view.ViewPager {
    public static Interpolator sInterpolator;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnPageChangeListener extends android.support.v4.view.ViewPager.OnPageChangeListener {
        void onPageChange(int p0, boolean p1);

        void onPageChanged(int p0, boolean p1);

        void onPageDragStateChanged(int p0);

        void onPageScrollStateChanged(int p0);

        void onPageScrolled(int p0, float p1, int p2);

        void onPageSelected(int p0);

        void onPageSelected(int p0, boolean p1);

        void onPageSelectedAfterAnimation(int p0);

        void onPageSettled(int p0);

        void onPageStateChanged(int p0);

        void onPageTypeChanged(int p0);
    }

    public interface PageTransformer {
        void transformPage(View p0, float p1);
    }

    public interface e_2 {

    }

    public static class i {
        public i() {
        }

        public void a(int p0, boolean p1) {
        }
    }
}
