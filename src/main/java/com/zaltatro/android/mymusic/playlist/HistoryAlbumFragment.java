package com.zaltatro.android.mymusic.playlist;

/** The albums tab of the recently played page: the albums played lately (list type 2). */
public class HistoryAlbumFragment extends HistoryPlayListBaseFragment {

    @Override
    public int getListType() {
        return 2;
    }
}
