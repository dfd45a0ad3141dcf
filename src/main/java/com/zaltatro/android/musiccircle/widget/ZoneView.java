package com.zaltatro.android.musiccircle.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaltatro.android.common.delegate.DelegateFragment;

import java.util.ArrayList;

/** A section of the music circle that a presenter fills: its items page by page, its title and action, and the follows made from it. */
public interface ZoneView<T> {
    void setVisible(boolean visible);

    DelegateFragment getFragment();

    RecyclerView.Adapter getAdapter();

    /** fresh: the first page (else a next page); isCache: read from the cache rather than the server. */
    void onDataLoaded(boolean fresh, boolean isCache, ArrayList<T> items);

    void setTitle(String title);

    void setCommentAction(String action);

    void removeItem(long userId);

    void onFollowResult(boolean status, long userId);

    void onFollowChanged(long userId, int followStatus);

    View getView();
}
