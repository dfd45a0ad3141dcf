package com.zaltatro.android.mymusic.playlist;

/**
 * The favourites page's playlists tab: the user's cloud playlists, which knows whether the
 * page's pager has it chosen (its exposure statistics count only then).
 */
public class FavCloudPlayListFragment extends MyCloudPlayListFragment {

    public void setPageSelected(boolean selected) {
        pageVisible = selected;
    }
}
