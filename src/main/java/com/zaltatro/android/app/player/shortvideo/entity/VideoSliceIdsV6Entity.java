package com.zaltatro.android.app.player.shortvideo.entity;

import java.util.List;

/** The short videos of a song's time slices as the server lists them: rows of videos. */
public class VideoSliceIdsV6Entity {
    private List<List<DataBean>> data;

    public List<List<DataBean>> getData() {
        return data;
    }

    /** One video: its id, the row (line) it belongs to, its kind, views and experiment tag. */
    public static class DataBean {
        private int type;
        private int views;
        private String line;
        private String _exp;
        private String video_id;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getViews() {
            return views;
        }

        public void setViews(int views) {
            this.views = views;
        }

        public String getLine() {
            return line;
        }

        public void setLine(String line) {
            this.line = line;
        }

        public String get_exp() {
            return _exp;
        }

        public void set_exp(String _exp) {
            this._exp = _exp;
        }

        public String getVideo_id() {
            return video_id;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }
    }
}
