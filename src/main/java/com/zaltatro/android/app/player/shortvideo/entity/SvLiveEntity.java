package com.zaltatro.android.app.player.shortvideo.entity;

import java.util.List;

/** Live rooms of the singers in the short videos; code 0 is a good reply. */
public class SvLiveEntity {
    public int code;
    public List<DataBean> data;

    /** A singer (pid) and the room they are live in, if any. */
    public static class DataBean {
        public long pid;
        public int room_id;
        public int live_type;
    }
}
