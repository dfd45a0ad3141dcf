/*
 * Shows a small card's module title, copied from the bound tab; the fragment, style and viewType
 * given to the constructor are not kept.
 */
package com.zaltatro.android.app.tabting.comment.holder;

import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.app.tabting.tab.BaseTab;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.widget.recyclerview.KGCommRecyclerView;

/** A small card of the listen feed (the new songs): its module's title. */
public class SmallCardViewHolder extends KGCommRecyclerView.ViewHolder<BaseTab> {
    private final TextView titleView;

    public SmallCardViewHolder(View itemView, DelegateFragment fragment, int style, int viewType) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.tabting_card_header_title);
    }

    @Override
    public void bindData(BaseTab tab, int position) {
        // A null tab clears the text rather than leaving the previous title.
        titleView.setText(tab == null ? "" : tab.getTitle());
    }
}
