package com.zaltatro.android.app.player.shortvideo.entity;

import java.util.List;

/** The ad videos the server places among a song's short videos. */
public class SvVideoADEntity {
    private int status;
    private int errcode;
    private long mixID;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public int getErrcode() {
        return errcode;
    }

    /** The song the ads were asked for (set by the asker, not sent by the server). */
    public long getMixID() {
        return mixID;
    }

    public void setMixID(long mixID) {
        this.mixID = mixID;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** One ad video: its id, the row (line) it takes, its kind, how often it was shown and its experiment tag. */
    public static class DataBean {
        private int type;
        private int show_times;
        private String line;
        private String _exp;
        private String video_id;
        private String slice_id;

        public int getType() {
            return type;
        }

        public int getShowTimes() {
            return show_times;
        }

        public String getLine() {
            return line;
        }

        public void setLine(String line) {
            this.line = line;
        }

        /** The slice of the song the ad is placed in. */
        public String getSlice_id() {
            return slice_id;
        }

        public String get_exp() {
            return _exp;
        }

        public String getVideo_id() {
            return video_id;
        }
    }
}
