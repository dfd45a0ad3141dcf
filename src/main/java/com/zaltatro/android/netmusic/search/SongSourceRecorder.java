package com.zaltatro.android.netmusic.search;

import com.zaltatro.android.common.entity.KGMusic;

import java.util.List;

/** Records the page that songs were added from, under the name the recommendation pages use (SearchSourceRecorder). */
public class SongSourceRecorder {
    private static final SongSourceRecorder INSTANCE = new SongSourceRecorder();

    public static SongSourceRecorder getInstance() {
        return INSTANCE;
    }

    /** A page (by class name) and its songs. */
    public static class Record extends SearchSourceRecorder.SourceRecord {
        public Record(String pageName, List<KGMusic> songs) {
            super(pageName, songs);
        }
    }

    public void record(Record record) {
        SearchSourceRecorder.getInstance().add(record);
    }
}
