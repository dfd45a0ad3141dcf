package com.zaltatro.android.app.player.shortvideo.entity;

import java.util.List;

/** The themes of a song's short videos; status 1 is a good reply. */
public class SvThemeEntity {
    public int status;
    public int error_code;
    public int data_count;
    public List<DataBean> data;

    public static class DataBean {
        public int theme_id;
        public String theme_name;
    }
}
