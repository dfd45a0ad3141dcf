package com.zaltatro.android.share.countersign;

import com.zaltatro.android.mymusic.playlist.MyCloudMusicListFragment;

/** A user's cloud list that a countersign code opens (with "is_counter_sign"): the cloud list page. */
public class CSMyCloudMusicListFragment extends MyCloudMusicListFragment {
}
