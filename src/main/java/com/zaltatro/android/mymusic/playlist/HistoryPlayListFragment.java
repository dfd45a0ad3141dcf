package com.zaltatro.android.mymusic.playlist;

/** The playlists tab of the recently played page: the lists played lately (list type 1). */
public class HistoryPlayListFragment extends HistoryPlayListBaseFragment {

    @Override
    public int getListType() {
        return 1;
    }
}
