package com.zaltatro.android.mymusic.playlist;

import com.zaltatro.android.common.delegate.UnavailablePageFragment;

/**
 * The new-playlist page of the playlist cards. It is not in this app (the my-playlists page makes a
 * list through CloudPlaylistManager's name dialog): the page tells the user so and closes.
 */
public class NewPlayListFragment extends UnavailablePageFragment {
}
