package com.zaltatro.android.aiRead.playmgr;

/** One AI-read opus as the lists show it: its id, place in the list, title, plays and when it was added. */
public class KGAIOpusData {
    private long production_id;
    private int index_id;
    private String title;
    private long view_count;
    private String add_time;

    public long getProduction_id() {
        return production_id;
    }

    public int getIndexId() {
        return index_id;
    }

    public String getTitle() {
        return title;
    }

    public long getView_count() {
        return view_count;
    }

    public String getAdd_time() {
        return add_time;
    }
}
