package com.zaltatro.common.widget.percent;

import android.view.ViewGroup;

/** Percent sizes of a child, taken from its parent's measured size; a negative value is unset. */
public class PercentLayoutHelper {
    public static class PercentLayoutInfo {
        public float bottomMarginPercent = -1f;

        public float heightPercent = -1f;

        /** When positive, the child's width is its height (the room the margins leave) times this. */
        public float includeMarginWidthRatio = -1f;

        public float topMarginPercent = -1f;

        /** Sets the child's height and margins from the parent's size. */
        public void fillLayoutParams(ViewGroup.MarginLayoutParams params, int parentWidth, int parentHeight) {
            if (topMarginPercent >= 0) {
                params.topMargin = Math.round(parentHeight * topMarginPercent);
            }
            if (bottomMarginPercent >= 0) {
                params.bottomMargin = Math.round(parentHeight * bottomMarginPercent);
            }
            if (heightPercent >= 0) {
                params.height = Math.round(parentHeight * heightPercent);
            }
            if (includeMarginWidthRatio > 0) {
                int height = Math.max(0, parentHeight - params.topMargin - params.bottomMargin);
                params.height = height;
                params.width = Math.min(parentWidth, Math.round(height * includeMarginWidthRatio));
            }
        }
    }
}
