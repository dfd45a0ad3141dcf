package com.zaltatro.android.app.tabting.card.viewholder;

import android.view.View;

import com.zaltatro.android.app.tabting.radio.viewholder.BaseCardViewHolder;
import com.zaltatro.android.common.delegate.DelegateFragment;

/** The listen tab's footer row of radio topics; it lets go of its item when the list is done. */
public class RadioTopicViewHolder extends BaseCardViewHolder {

    public RadioTopicViewHolder(View itemView, DelegateFragment fragment) {
        super(itemView, fragment);
        titleView.setText("电台专题");
    }

    /** The list is done with the row. */
    public void release() {
        data = null;
    }
}
