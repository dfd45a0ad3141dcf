package com.zaltatro.android.app.tabting.radio.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

/**
 * A row of the listen tab's guess-you-like list: its content area and title are as wide as the
 * screen less the tab's side margins.
 */
public abstract class TingCardViewHolder extends KGRecyclerView.ViewHolder {
    protected final DelegateFragment hostFragment;
    /** The screen's width in pixels, for the rows that size their covers by it. */
    protected int screenWidthPx;

    public TingCardViewHolder(View itemView, DelegateFragment fragment) {
        super(itemView);
        this.hostFragment = fragment;
    }

    /** The page's context, which the card's own views are made in. */
    protected Context getHostContext() {
        return hostFragment.getContext();
    }

    protected abstract View getContentView();

    protected abstract View getTitleView();

    /** The screen's width less the side margins. */
    protected int getContentWidth() {
        return DisplayUtils.getScreenWidth(itemView.getContext())
                - itemView.getContext().getResources().getDimensionPixelSize(R.dimen.a3z) * 2;
    }

    /** Sizes the content area and the title to the content width. */
    protected void adjustLayout() {
        for (View view : new View[]{getContentView(), getTitleView()}) {
            if (view != null && view.getLayoutParams() != null) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = getContentWidth();
                view.setLayoutParams(params);
            }
        }
    }
}
