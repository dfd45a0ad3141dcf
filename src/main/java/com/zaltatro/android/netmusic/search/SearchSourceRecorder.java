package com.zaltatro.android.netmusic.search;

import com.zaltatro.android.common.entity.KGMusic;

import java.util.List;

/** Records the songs a page left to be added once the VIP state changes: SearchSession's pending add. */
public class SearchSourceRecorder {
    private static final SearchSourceRecorder INSTANCE = new SearchSourceRecorder();

    public static SearchSourceRecorder getInstance() {
        return INSTANCE;
    }

    /** A page (by class name) and its songs. */
    public static class SourceRecord extends SearchSession.Item {
        public SourceRecord(String pageName, List<KGMusic> songs) {
            super(pageName, songs);
        }
    }

    public void add(SourceRecord record) {
        SearchSession.getInstance().setPending(record);
    }
}
