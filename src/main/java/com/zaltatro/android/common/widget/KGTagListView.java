/*
 * Lays out tag text views left to right and wraps to a new row when the next tag would pass the
 * right edge. The expanded flag, flipped by a tap on any tag, decides two things. In measuring, it
 * decides whether only the first row counts toward the height. In layout, it decides whether later
 * rows are made invisible. After a tap the view requests a new layout and reports its height to
 * the listener.
 */
package com.zaltatro.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The user's tags, laid out in rows that wrap. Folded, it shows the first row only; a tap on a tag unfolds
 * (or folds) it and tells the listener the new height.
 */
public class KGTagListView extends ViewGroup {

    public interface OnTagClickListener {
        void onTagClick(int newHeight);
    }

    private OnTagClickListener listener;
    private boolean expanded;
    /**
     * Gap in pixels between tags and between rows. It is also each tag's side padding, with half
     * of it above and below the text.
     */
    private final int gap;

    public KGTagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
    }

    public void setCallBack(OnTagClickListener listener) {
        this.listener = listener;
    }

    public void addTag(String tag) {
        TextView view = new TextView(getContext());
        view.setText(tag);
        view.setPadding(gap, gap / 2, gap, gap / 2);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                requestLayout();
                // Posted rather than run at once, since the tap has only requested the new layout
                // and getHeight still holds the old size here.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onTagClick(getHeight());
                        }
                    }
                });
            }
        });
        addView(view);
    }

    public void clearTags() {
        removeAllViews();
    }

    public void layoutTags() {
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int rows = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // x > 0 keeps a tag wider than the row from opening an empty row before it.
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                rows++;
                height += rowHeight + gap;
                x = 0;
                rowHeight = 0;
                if (!expanded) {
                    break;
                }
            }
            x += child.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Width 300, gap 18 and three tags 120 wide and 40 high: the third tag wraps, so height is
        // 58. Folded, the result is 58 - 18 = 40, one row; expanded, it is 58 + 40 = 98.
        // resolveSize then fits this to the parent's height limit.
        setMeasuredDimension(width, resolveSize(rows == 1 || expanded ? height + rowHeight : height - gap,
                heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            // Folded, tags below the first row are still positioned but made invisible, so none
            // draws past the one-row height from onMeasure.
            boolean shown = expanded || y == 0;
            child.setVisibility(shown ? VISIBLE : INVISIBLE);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
