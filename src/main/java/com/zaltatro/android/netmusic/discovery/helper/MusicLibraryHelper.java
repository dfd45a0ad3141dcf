package com.zaltatro.android.netmusic.discovery.helper;

import com.zaltatro.android.netmusic.discovery.stat.ScrollReporter;

/** Follows how far a music library page (named by the constructor) was scrolled, reported under that name. */
public class MusicLibraryHelper extends ScrollReporter {

    public MusicLibraryHelper(String pageName) {
        super(0);
        setSourcePath(pageName);
    }
}
