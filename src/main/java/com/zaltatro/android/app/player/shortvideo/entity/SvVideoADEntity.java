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

    /**
     * One ad video: its id, the row (line) it takes, its kind, how often it was shown and its experiment tag; the ad's
     * id, title, image, account, when it runs (start and end time), whether it leads to the VIP page (tosvip), how
     * and where it jumps, its exposure tracking link, watermark, timestamp and the second it starts at (-1: any).
     */
    public static class DataBean {
        private int id;
        private String title;
        private String image;
        private long start_time;
        private long end_time;
        private String account;
        private int tosvip;
        private int jump_type;
        private String unified_url;
        private String expose_track;
        private String watermark;
        private long timestamp;
        private int start_at;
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
    
        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public long getStart_time() {
            return start_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public String getAccount() {
            return account;
        }

        public int getTosvip() {
            return tosvip;
        }

        public int getJumpType() {
            return jump_type;
        }

        public String getUnifiedUrl() {
            return unified_url;
        }

        public String getExposeTrack() {
            return expose_track;
        }

        public String getWatermark() {
            return watermark;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public int getStartAt() {
            return start_at;
        }
    }
}
