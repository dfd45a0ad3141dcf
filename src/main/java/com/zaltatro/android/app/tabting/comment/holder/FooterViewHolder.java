/*
 * Sets the footer's words once, in the constructor, into the header-title view; the fragment is
 * not kept.
 */
package com.zaltatro.android.app.tabting.comment.holder;

import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.app.tabting.tab.BaseTab;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.widget.recyclerview.KGCommRecyclerView;

/** The listen feed's last row, with its words. */
public class FooterViewHolder extends KGCommRecyclerView.ViewHolder<BaseTab> {

    public FooterViewHolder(View itemView, DelegateFragment fragment, String text) {
        super(itemView);
        ((TextView) itemView.findViewById(R.id.tabting_card_header_title)).setText(text);
    }
}
