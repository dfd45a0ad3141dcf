package com.zaltatro.android.app.tabting.radio.viewholder;

import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.app.tabting.adapter.TabItem;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

/**
 * A card of the listen tab: a header (its title, the "more" area with its arrow) over the card's
 * content; subclasses fill both and bind the card's item.
 */
public class BaseCardViewHolder extends KGRecyclerView.ViewHolder<TabItem> implements View.OnClickListener {
    protected DelegateFragment fragment;
    /** The page that shows the card, as the cards that reach it name it. */
    protected DelegateFragment hostFragment;
    protected TextView titleView;
    protected View arrowView;
    protected View moreArea;
    /** The "more" area, as the cards that set its click name it. */
    protected View moreView;
    protected View contentView;
    protected TabItem data;

    public BaseCardViewHolder(View itemView, DelegateFragment fragment) {
        super(itemView);
        this.fragment = fragment;
        this.hostFragment = fragment;
        titleView = (TextView) itemView.findViewById(R.id.tabting_card_header_title);
        arrowView = itemView.findViewById(R.id.tabting_card_header_arrow);
        moreArea = itemView.findViewById(R.id.tabting_card_header_more);
        moreView = moreArea != null ? moreArea : itemView.findViewById(R.id.ix7);
        contentView = itemView.findViewById(R.id.tabting_card_content);
    }

    /** Shows the header's arrow beside its title, for cards whose "more" area opens more. */
    protected void initHeader() {
        if (arrowView != null) {
            arrowView.setVisibility(View.VISIBLE);
        }
    }

    /** A tap on the card's own views; cards that listen to their views take it. */
    @Override
    public void onClick(View v) {
    }

    /** Loads what the card shows by itself, for cards that fetch their own data; made with the card. */
    protected void loadData() {
    }

    protected View findView(int id) {
        return itemView.findViewById(id);
    }

    /** The card's item, at its place in the tab. */
    @Override
    public void bindData(TabItem data, int position) {
        this.data = data;
    }
}
