package com.zaltatro.android.app.player.shortvideo.entity;

import java.util.List;

/** The short videos of a song's time slices as the server lists them: one page of rows of videos. */
public class VideoSliceIdsV6Entity {
    private int status;
    private int next_page;
    private int page_size;
    private List<List<DataBean>> data;

    public int getStatus() {
        return status;
    }

    /** 1 while a next page follows. */
    public int getNext_page() {
        return next_page;
    }

    public int getPage_size() {
        return page_size;
    }

    public List<List<DataBean>> getData() {
        return data;
    }

    /** One video: its id, its slice, the row (line) it belongs to, its kind, views and experiment tag. */
    public static class DataBean {
        private String slice_id;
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

        public String getSlice_id() {
            return slice_id;
        }

        /** The identity hash, unique to this bean while it lives. */
        public int superHashCode() {
            return super.hashCode();
        }
    }
}
