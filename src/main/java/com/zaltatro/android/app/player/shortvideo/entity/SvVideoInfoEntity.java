package com.zaltatro.android.app.player.shortvideo.entity;

import java.util.List;

/** Details of short videos; status 1 is a good reply. */
public class SvVideoInfoEntity {
    public int status;
    public int error_code;
    public List<DataBean> data;

    /** One video: its id, its like and tread counts, and whether the user liked (1) or trod (1) it. */
    public static class DataBean {
        public String video_id;
        public String likes;
        public int is_likes;
        public String treads;
        public int is_tread;
        /** The partner who published the video (0: none) and its name. */
        public int parter_id;
        public String nickname;
    }
}
