package com.zaltatro.android.app.common.comment.widget;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * The menu that pops over a comment row (copy, reply, report...). It shows above the row or,
 * with no room there, below it; its content then keeps its gap on the side that faces the row.
 */
public class CommentMenuPopup extends PopupWindow {
    private final int gap;

    public CommentMenuPopup(Context context, View content) {
        super(content, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        gap = (int) (8 * context.getResources().getDisplayMetrics().density);
        setOutsideTouchable(true);
        setFocusable(true);
        setShowAbove(true);
    }

    public void setShowAbove(boolean showAbove) {
        View content = getContentView();
        if (content != null) {
            content.setPadding(content.getPaddingLeft(), showAbove ? 0 : gap, content.getPaddingRight(), showAbove ? gap : 0);
        }
    }
}
