package com.zaltatro.android.mymusic.playlist.mv.view;

import android.app.Activity;
import android.view.View;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.subscription.MvRequestQueue;

/** A page that shows a video list for MvListPresenter: its list, adapter, header and empty state. */
public interface MvListView {
    View getRecyclerView();

    int getItemCount();

    /** The list has no rows left. */
    void onPlaylistEmpty();

    /** 0: no rows (the list hides), any other: rows to show. */
    void onEditModeChanged(int mode);

    MvListAdapter getAdapter();

    /** The downloads the page started; cleared when it goes. */
    MvRequestQueue getDownloadQueue();

    void hideHeader();

    void updateEmptyState();

    /** An edit session ended (its rows were acted on). */
    void onEditSessionDone();

    void exitMultiEditMode();

    DelegateFragment getFragment();

    Activity getHostActivity();

    void onPageDestroy();
}
