package com.zaltatro.android.app.player.shortvideo.entity;

import java.util.List;

/** Details of short videos; status 1 is a good reply. */
public class SvVideoInfoEntity {
    public int status;
    public int error_code;
    public List<DataBean> data;

    public static class DataBean {
        public String video_id;
    }
}
