package com.zaltatro.android.app.player.comment.views;

import android.widget.BaseAdapter;

/** Base of the comment lists' adapters: a list adapter whose rows are comments and their section titles. */
public abstract class AbsCommentListAdapter extends BaseAdapter {

    /** The list shows its comments again as they now stand. */
    public void refresh() {
        notifyDataSetChanged();
    }
}
