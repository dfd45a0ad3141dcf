package com.zaltatro.android.mymusic.playlist.mv.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

/** A page that shows a video list whose selected row MvSelectHelper highlights: its context, list and adapter. */
public interface MvListHost {
    Context getHostContext();

    KGRecyclerView getRecyclerView();

    RecyclerView.Adapter getAdapter();
}
