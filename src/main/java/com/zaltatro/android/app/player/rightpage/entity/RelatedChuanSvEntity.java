package com.zaltatro.android.app.player.rightpage.entity;

import java.util.List;

/** Short video collections made from the song in play. */
public class RelatedChuanSvEntity {
    public int status;
    public List<DataBean> data;

    /** A collection: the covers of its first videos and its view count. */
    public static class DataBean {
        public List<String> video_img_list;
        public int views;
    }
}
