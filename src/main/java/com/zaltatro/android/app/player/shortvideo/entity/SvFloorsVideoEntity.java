package com.zaltatro.android.app.player.shortvideo.entity;

import java.util.List;

/**
 * One page of short videos grouped by slice length (seconds); status 1 is a good reply and
 * next_page 1 says that another page follows.
 */
public class SvFloorsVideoEntity {
    private int status;
    private int next_page;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public int getNext_page() {
        return next_page;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** The videos for one slice length. */
    public static class DataBean {
        private int slice_time;
        private List<VideoDataBean> video_data;

        public int getSlice_time() {
            return slice_time;
        }

        public List<VideoDataBean> getVideo_data() {
            return video_data;
        }

        /** One video: its id, line, type, views and the server's exposure tag. */
        public static class VideoDataBean {
            private String video_id;
            private String line;
            private int type;
            private int views;
            private String _exp;

            public String getVideo_id() {
                return video_id;
            }

            public String getLine() {
                return line;
            }

            public void setLine(String line) {
                this.line = line;
            }

            public int getType() {
                return type;
            }

            public int getViews() {
                return views;
            }

            public String get_exp() {
                return _exp;
            }

            /** The identity hash, unique to this bean while it lives. */
            public int superHashCode() {
                return super.hashCode();
            }

            @Override
            public String toString() {
                return "VideoDataBean{video_id=" + video_id + ", line=" + line + ", type=" + type + "}";
            }
        }
    }
}
