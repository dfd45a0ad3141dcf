package com.zaltatro.android.netmusic.discovery.flow.zone.moments.ui.videoframe;

import android.view.ViewGroup;

import com.zaltatro.android.netmusic.discovery.flow.zone.model.VideoBean;
import com.zaltatro.common.widget.recyclerview.KGCommRecyclerView;

/** A list's inline video player, as the list's page drives it. */
public interface VideoFrameView {
    /** The player draws in root, over the rows of list. */
    void attach(ViewGroup root, KGCommRecyclerView list);

    /** Plays the video over the card view that holds its cover (cardView). */
    void play(VideoBean video, ViewGroup cardView);

    /** The list scrolled: the player follows its card, and stops when the card leaves the screen. */
    void onScrollChanged(int dy);

    void pausePlayback();

    void resumePlayback();

    void onHostResume();

    void release();
}
