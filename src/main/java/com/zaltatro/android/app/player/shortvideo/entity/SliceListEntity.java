package com.zaltatro.android.app.player.shortvideo.entity;

import java.util.List;

/** A song's time slices as the server lists them; status 1 is a good reply. */
public class SliceListEntity {
    public int status;
    public int error_code;
    /** The song's length in seconds. */
    public float timelength;
    public List<DataBean> data;
    /** The song's video themes; the first is the default one. */
    public List<SvThemeEntity.DataBean> theme_list;

    /** One slice: its id, its number and its start and end in seconds. */
    public static class DataBean {
        public String slice_id;
        public int slice_num;
        public float slice_start;
        public float slice_end;
        /** 1 where the slice's rows hold a video ad. */
        public int has_ads;
    }
}
