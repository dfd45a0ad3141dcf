package com.zaltatro.android.common.delegate;

import com.zaltatro.common.base.AbsFrameworkFragment;

/** Where the songs a page plays come from: the page's source path, read once its arguments are in, that its plays are credited to. */
public class SongSourceDelegate {

    private final AbsFrameworkFragment fragment;
    private String sourcePath;

    public SongSourceDelegate(AbsFrameworkFragment fragment) {
        this.fragment = fragment;
    }

    public void init() {
        sourcePath = fragment.getSourcePath();
    }

    public void initSongSource() {
        init();
    }

    public String getSourcePath() {
        return sourcePath;
    }
}
