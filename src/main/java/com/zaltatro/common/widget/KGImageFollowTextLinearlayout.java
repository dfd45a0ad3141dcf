/*
 * Horizontal row in which the first child gives up width so that the visible views after it stay
 * within the row. Nothing changes unless there are exactly five children, at least one of the last
 * four is visible, and the width spec is bounded. After the normal measure pass, the first child's
 * width is summed with the visible followers' widths and margins. If that total exceeds the
 * content width, the first child is re-measured to fit the remainder.
 */
package com.zaltatro.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class KGImageFollowTextLinearlayout extends LinearLayout {
    public KGImageFollowTextLinearlayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public KGImageFollowTextLinearlayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    protected void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
    }

    // Shrinks the first child so that the visible children following it still fit in the row.
    @Override
    protected void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // Width mode 0 is UNSPECIFIED, which gives no bound to shrink to.
        if (getChildCount() == 5 && (getChildAt(1).getVisibility() == View.VISIBLE || getChildAt(2).getVisibility() == View.VISIBLE
                || getChildAt(3).getVisibility() == View.VISIBLE || getChildAt(4).getVisibility() == View.VISIBLE)
                && View.MeasureSpec.getMode(i) != 0) {
            View child0 = getChildAt(0);
            View child1 = getChildAt(1);
            View child2 = getChildAt(2);
            View child3 = getChildAt(3);
            View child4 = getChildAt(4);
            // AT_MOST with a very large size lets child 1 report its natural width rather than the
            // width from the earlier pass. Children 2 to 4 keep the widths from super.onMeasure.
            int unboundedSpec = View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE);
            child1.measure(unboundedSpec, unboundedSpec);
            int width1 = child1.getMeasuredWidth();
            int width2 = child2.getMeasuredWidth();
            int width3 = child3.getMeasuredWidth();
            int width4 = child4.getMeasuredWidth();
            LinearLayout.LayoutParams params0 = (LinearLayout.LayoutParams) child0.getLayoutParams();
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) child1.getLayoutParams();
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) child2.getLayoutParams();
            LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) child3.getLayoutParams();
            LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) child4.getLayoutParams();
            // Child 0's margins are grouped with child 1 here, so those margins count only when
            // child 1 is visible.
            int firstFollowerSpace = params0.leftMargin + params0.rightMargin + width1 + params1.leftMargin
                    + params1.rightMargin;
            int totalWidth = child0.getMeasuredWidth();
            if (getChildAt(1).getVisibility() == View.VISIBLE) {
                totalWidth += firstFollowerSpace;
            }
            if (getChildAt(2).getVisibility() == View.VISIBLE) {
                totalWidth = totalWidth + width2 + params2.leftMargin + params2.rightMargin;
            }
            if (getChildAt(3).getVisibility() == View.VISIBLE) {
                totalWidth = totalWidth + width3 + params3.leftMargin + params3.rightMargin;
            }
            // Example: content width 300, child 0 measured at 200, child 1 natural at 80, child 2
            // at 40, all margins 0, and children 3 and 4 gone. The total of 320 exceeds 300, so
            // child 0 is measured at exactly 300 - 80 - 40 = 180.
            if ((getChildAt(4).getVisibility() == View.VISIBLE
                    ? totalWidth + width4 + params4.leftMargin + params4.rightMargin
                    : totalWidth) > getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) {
                // The layout keeps its own measured size from super.onMeasure; only the children
                // are measured again.
                int available = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
                if (getChildAt(1).getVisibility() == View.VISIBLE) {
                    available -= firstFollowerSpace;
                }
                if (getChildAt(2).getVisibility() == View.VISIBLE) {
                    available = available - width2 - params2.leftMargin - params2.rightMargin;
                }
                if (getChildAt(3).getVisibility() == View.VISIBLE) {
                    available = available - width3 - params3.leftMargin - params3.rightMargin;
                }
                // Exact width for child 0, with a height taken from the layout's height spec less
                // padding and child 0's vertical margins, as LinearLayout does.
                child0.measure(View.MeasureSpec.makeMeasureSpec(getChildAt(4).getVisibility() == View.VISIBLE
                        ? available - width4 - params4.leftMargin - params4.rightMargin : available, 1073741824),
                        getChildMeasureSpec(i2,
                        getPaddingBottom() + getPaddingTop() + params0.bottomMargin + params0.topMargin,
                        params0.height));
                // Child 1 was last measured with the loose spec, so it is fixed at its natural
                // width to match the space kept for it.
                if (getChildAt(1).getVisibility() == View.VISIBLE) {
                    child1.measure(View.MeasureSpec.makeMeasureSpec(width1, 1073741824),
                            getChildMeasureSpec(i2, getPaddingBottom() + getPaddingTop()
                            + params1.bottomMargin + params1.topMargin, params1.height));
                }
            }
        }
    }
}
