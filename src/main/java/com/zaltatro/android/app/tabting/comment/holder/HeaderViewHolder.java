/*
 * Shows a module's title: bindData copies the bound tab's title into the header view. The fragment
 * and adapter passed to the constructor are not kept.
 */
package com.zaltatro.android.app.tabting.comment.holder;

import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.app.tabting.adapter.TabtingAdapter2;
import com.zaltatro.android.app.tabting.tab.BaseTab;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.widget.recyclerview.KGCommRecyclerView;

/** A module's title row in the listen feed. */
public class HeaderViewHolder extends KGCommRecyclerView.ViewHolder<BaseTab> {
    private final TextView titleView;

    public HeaderViewHolder(View itemView, DelegateFragment fragment, TabtingAdapter2 adapter) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.tabting_card_header_title);
    }

    @Override
    public void bindData(BaseTab tab, int position) {
        // A null tab clears the text rather than leaving the title this view showed before.
        titleView.setText(tab == null ? "" : tab.getTitle());
    }
}
