package com.zaltatro.android.child.content.tosing;

import android.view.View;

/**
 * A sing or read work's row ({@link SingViewHolder}) whose subclass names the item's title.
 */
public abstract class BaseSingViewHolder extends SingViewHolder {

    public BaseSingViewHolder(View itemView, SingTabInfo tabInfo, View.OnClickListener listener, String tag) {
        super(itemView, tabInfo, listener, tag);
    }

    protected abstract String getItemTitle(int position);
}
