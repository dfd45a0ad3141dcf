package com.zaltatro.android.app.player.comment.views;

import android.view.View;

/** A comment list's adapter as its page sees it: which rows are special (not comments) and its footer. */
public interface ICommentListAdapter {
    /** The row at position is a special row (a title, an ad, a banner) rather than a comment. */
    boolean isSpecialItem(int position);

    /** The view shown under the last row (the load-more footer). */
    void setFooterView(View footerView);
}
