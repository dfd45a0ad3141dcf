/*
 * Picks each RecyclerView row's offsets by its adapter position. An optional header at position 0
 * and an optional footer at the last position get only a top and bottom. The first and last data
 * rows get their own top and bottom, and every other row gets the four sides given to the
 * constructor. The setters chain, and getItemOffsets reads the values again on each layout pass.
 */
package com.zaltatro.android.app.tabting.x.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A feed list's spacing: each row's left/top/right/bottom offsets, with their own top and bottom
 * for the header row, the first and last data rows and the footer row.
 */
public class SectionItemDecoration extends RecyclerView.ItemDecoration {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;
    private boolean hasHeader;
    private boolean hasFooter;
    private int headerTop;
    private int headerBottom;
    private int footerTop;
    private int footerBottom;
    private int firstItemTop;
    private int firstItemBottom;
    private int lastItemTop;
    private int lastItemBottom;

    public SectionItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public SectionItemDecoration setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
        return this;
    }

    public SectionItemDecoration setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
        return this;
    }

    public SectionItemDecoration setHeaderTop(int value) {
        headerTop = value;
        return this;
    }

    public SectionItemDecoration setHeaderBottom(int value) {
        headerBottom = value;
        return this;
    }

    public SectionItemDecoration setFooterTop(int value) {
        footerTop = value;
        return this;
    }

    public SectionItemDecoration setFooterBottom(int value) {
        footerBottom = value;
        return this;
    }

    public SectionItemDecoration setFirstItemTop(int value) {
        firstItemTop = value;
        return this;
    }

    public SectionItemDecoration setFirstItemBottom(int value) {
        firstItemBottom = value;
        return this;
    }

    public SectionItemDecoration setLastItemTop(int value) {
        lastItemTop = value;
        return this;
    }

    public SectionItemDecoration setLastItemBottom(int value) {
        lastItemBottom = value;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // With a header the first data row is at 1, otherwise at 0. The last data row is count -
        // 1, or one less again with a footer, so 10 rows with both give data rows 1 to 8.
        int first = hasHeader ? 1 : 0;
        int last = count - 1 - (hasFooter ? 1 : 0);
        // Header and footer are tested before the data rows so they never take data offsets, and
        // their left and right are 0.
        if (hasHeader && position == 0) {
            outRect.set(0, headerTop, 0, headerBottom);
        } else if (hasFooter && position == count - 1) {
            outRect.set(0, footerTop, 0, footerBottom);
        } else if (position == first) {
            outRect.set(left, firstItemTop, right, firstItemBottom);
        } else if (position == last) {
            outRect.set(left, lastItemTop, right, lastItemBottom);
        } else {
            outRect.set(left, top, right, bottom);
        }
    }
}
