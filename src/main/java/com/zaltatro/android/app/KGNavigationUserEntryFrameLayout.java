/*
 * After normal layout, shifts one child horizontally so it lines up with another child's left edge
 * minus that child's left margin. Nothing happens if either child is missing. If the reference
 * child is hidden, -1 is passed as the offset instead.
 */
package com.zaltatro.android.app;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zaltatro.android.child.R;
import com.zaltatro.common.utils.ViewUtil2;

public class KGNavigationUserEntryFrameLayout extends FrameLayout {
    /**
     * This rectangle is reused for both children on every layout pass, so onLayout allocates
     * nothing.
     */
    private Rect tempRect = new Rect();

    public KGNavigationUserEntryFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public KGNavigationUserEntryFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View anchorView = findViewById(R.id.c52);
        View referenceView = findViewById(R.id.hse);
        if (anchorView != null && referenceView != null) {
            int offset = -1;
            if (ViewUtil2.isVisible(referenceView)) {
                // The reference view must use MarginLayoutParams, or this cast throws.
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) referenceView.getLayoutParams();
                anchorView.getDrawingRect(this.tempRect);
                // Both drawing rects are converted into this layout's coordinates so their left
                // edges can be compared even when the children sit in different parents. Example:
                // anchor left 40 and reference left 120 with a left margin of 8 give an offset of
                // 72.
                offsetDescendantRectToMyCoords(anchorView, this.tempRect);
                int anchorLeft = this.tempRect.left;
                referenceView.getDrawingRect(this.tempRect);
                offsetDescendantRectToMyCoords(referenceView, this.tempRect);
                // Distance from the anchor to the reference view's left edge minus its margin, in this layout's coordinates.
                offset = this.tempRect.left - marginLayoutParams.leftMargin - anchorLeft;
            }
            ViewUtil2.applyHorizontalOffset(anchorView, offset);
        }
    }
}
