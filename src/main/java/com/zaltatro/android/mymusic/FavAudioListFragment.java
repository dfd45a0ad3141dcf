package com.zaltatro.android.mymusic;

/** The favourite audio list page: the first tab of the favourites page. */
public class FavAudioListFragment extends FavAudioSubFragmentBase {

    /** The page came back: the list is loaded again (force: even when it was loaded already). */
    public void refreshList(boolean force) {
        if (force || !dataInitialized) {
            refreshData();
        }
    }
}
