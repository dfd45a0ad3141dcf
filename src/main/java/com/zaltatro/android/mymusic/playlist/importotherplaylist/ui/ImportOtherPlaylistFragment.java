package com.zaltatro.android.mymusic.playlist.importotherplaylist.ui;

import com.zaltatro.android.common.delegate.DelegateFragment;

/** The page to import a playlist from elsewhere that the web page opens. */
public class ImportOtherPlaylistFragment extends DelegateFragment {
}
