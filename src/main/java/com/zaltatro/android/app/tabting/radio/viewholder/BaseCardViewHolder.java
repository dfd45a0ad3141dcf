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
public class BaseCardViewHolder extends KGRecyclerView.ViewHolder {
    protected DelegateFragment fragment;
    protected TextView titleView;
    protected View arrowView;
    protected View moreArea;
    protected View contentView;
    protected TabItem data;

    public BaseCardViewHolder(View itemView, DelegateFragment fragment) {
        super(itemView);
        this.fragment = fragment;
        titleView = (TextView) itemView.findViewById(R.id.tabting_card_header_title);
        arrowView = itemView.findViewById(R.id.tabting_card_header_arrow);
        moreArea = itemView.findViewById(R.id.tabting_card_header_more);
        contentView = itemView.findViewById(R.id.tabting_card_content);
    }

    /** Loads what the card shows by itself, for cards that fetch their own data; made with the card. */
    protected void loadData() {
    }

    protected View findView(int id) {
        return itemView.findViewById(id);
    }

    /** The card's item, at its place in the tab. */
    public void bindData(TabItem data, int position) {
        this.data = data;
    }
}
