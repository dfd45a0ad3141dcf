/*
 * RecyclerView that drives an ItemDragHelper's settle animation from its own computeScroll; it
 * does so only once setDragHelper has supplied a helper.
 */
package com.zaltatro.android.app.video.question.viewholder.question;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class DragRecyclerView extends RecyclerView {
    private ItemDragHelper dragHelper;

    public DragRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DragRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragHelper(ItemDragHelper dragHelper) {
        this.dragHelper = dragHelper;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // While continueSettling(true) returns true, another animation frame is posted, so
        // computeScroll runs again and the released item keeps moving.
        if (dragHelper != null && dragHelper.continueSettling(true))
            ViewCompat.postInvalidateOnAnimation(this);
    }
}
