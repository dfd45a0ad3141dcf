package com.zaltatro.android.app.player.shortvideo.entity;

import java.util.List;

/** The ad videos the server places among a song's short videos. */
public class SvVideoADEntity {
    private List<DataBean> data;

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

        public int getType() {
            return type;
        }

        public int getShowTimes() {
            return show_times;
        }

        public String getLine() {
            return line;
        }

        public String get_exp() {
            return _exp;
        }

        public String getVideo_id() {
            return video_id;
        }
    }
}
