package com.zaltatro.android.app.tabting.card.viewholder;

import android.view.View;

import com.zaltatro.android.app.tabting.radio.viewholder.BaseCardViewHolder;
import com.zaltatro.android.common.delegate.DelegateFragment;

/** The listen tab's ad row. No ad network is part of this app, so the row never shows. */
public class TingAdViewHolder extends BaseCardViewHolder {

    public TingAdViewHolder(View itemView, DelegateFragment fragment) {
        super(itemView, fragment);
        itemView.setVisibility(View.GONE);
    }
}
