package com.zaltatro.android.app.tabting.card.viewholder;

import android.view.View;

import com.zaltatro.android.app.tabting.radio.viewholder.BaseCardViewHolder;
import com.zaltatro.android.common.delegate.DelegateFragment;

/** The listen tab's playlist tag row: its header names the tag module. */
public class TingTagViewHolder extends BaseCardViewHolder {

    public TingTagViewHolder(View itemView, DelegateFragment fragment) {
        super(itemView, fragment);
        titleView.setText("歌单标签");
    }
}
