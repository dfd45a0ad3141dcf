package com.zaltatro.android.app.tabting.card.viewholder;

import android.view.View;

import com.zaltatro.android.app.tabting.radio.viewholder.BaseCardViewHolder;
import com.zaltatro.android.common.delegate.DelegateFragment;

/** The listen tab's "more" row, which heads the feed's lower cards. */
public class TingHeaderViewHolder extends BaseCardViewHolder {

    public TingHeaderViewHolder(View itemView, DelegateFragment fragment) {
        super(itemView, fragment);
        titleView.setText("更多推荐");
    }
}
