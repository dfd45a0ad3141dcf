package com.zaltatro.android.app.common.comment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.child.R;
import com.zaltatro.common.widget.listview.extra.PullToRefreshBase;

/**
 * The common pull-to-refresh base round a StickyLayout (id jpy): the children written inside it in a layout go
 * into the sticky layout, and a pull down starts once its header shows in full and the current list is at its top.
 */
public class PullToRefreshStickyLayout extends PullToRefreshBase<StickyLayout> {
    private boolean built;

    public PullToRefreshStickyLayout(Context context) {
        super(context);
        built = true;
    }

    public PullToRefreshStickyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        built = true;
    }

    @Override
    protected StickyLayout createRefreshableView(Context context, AttributeSet attrs) {
        StickyLayout stickyLayout = new StickyLayout(context);
        stickyLayout.setId(R.id.jpy);
        return stickyLayout;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (built) {
            getRefreshableView().addView(child, params);
        } else {
            super.addView(child, index, params);
        }
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().isAtTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return false;
    }
}
