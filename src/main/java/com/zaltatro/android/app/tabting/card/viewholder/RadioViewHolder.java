package com.zaltatro.android.app.tabting.card.viewholder;

import android.view.View;

import com.zaltatro.android.app.tabting.radio.viewholder.BaseCardViewHolder;
import com.zaltatro.android.common.delegate.DelegateFragment;

/** The listen tab's radio row: its header names the radio module. */
public class RadioViewHolder extends BaseCardViewHolder {

    public RadioViewHolder(View itemView, DelegateFragment fragment) {
        super(itemView, fragment);
        titleView.setText("电台");
    }
}
