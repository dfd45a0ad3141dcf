package com.zaltatro.android.netmusic.bills.newsongselect;

import android.view.View;

/** The new songs page as its list's rows reach it: play all from the header, delete the ticked rows. */
public interface SongSelectView {
    void onPlayAllClick(View v);

    void deleteSongs(int[] positions);
}
