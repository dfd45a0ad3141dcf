/*
 * A RelativeLayout whose children's layout params carry percent info. On each measure pass it
 * writes each child's height and margins from the size it was offered, then lets RelativeLayout
 * measure as usual. The generate and check overrides give children added to it this class's
 * LayoutParams, so the percent step reaches them.
 */
package com.zaltatro.common.widget.percent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PercentRelativeLayout extends RelativeLayout {
    public Object adBean;

    public Object avatarMode;

    public Object callBack;

    public Object listener;

    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizes are read from the specs whatever their mode. For example, with a height of 600 and
        // heightPercent 0.5, a child becomes 300 high.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            android.view.ViewGroup.LayoutParams params = getChildAt(i).getLayoutParams();
            // Params of any other type are skipped, and checkLayoutParams keeps them from being
            // added normally.
            if (params instanceof LayoutParams) {
                LayoutParams lp = (LayoutParams) params;
                lp.percentLayoutInfo.fillLayoutParams(lp, width, height);
            }
        }
        // Params are updated before super.onMeasure so RelativeLayout measures the children with
        // the new values.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public RelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected android.view.ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // -2 is WRAP_CONTENT for both width and height.
        return new LayoutParams(-2, -2);
    }

    @Override
    protected android.view.ViewGroup.LayoutParams generateLayoutParams(android.view.ViewGroup.LayoutParams p) {
        // Only width and height are copied from p. Its margins and relative rules are not carried
        // over.
        return new LayoutParams(p.width, p.height);
    }

    @Override
    protected boolean checkLayoutParams(android.view.ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends RelativeLayout.LayoutParams {
        /**
         * Every percent starts unset at -1, so fillLayoutParams changes nothing for a child until
         * its info is filled in.
         */
        private final PercentLayoutHelper.PercentLayoutInfo percentLayoutInfo = new PercentLayoutHelper.PercentLayoutInfo();

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public PercentLayoutHelper.PercentLayoutInfo getPercentLayoutInfo() {
            return percentLayoutInfo;
        }
    }
}
