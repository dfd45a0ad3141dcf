package com.zaltatro.android.child.content.entity;

import com.zaltatro.common.base.INoProguard;

/**
 * The song of a kids list item. Fields are filled by name from the response keys.
 */
public class SongInfoBean implements INoProguard {

    private int song_id;
    private String song_name;
    private String cover;
    private AlbumInfoBeanX album_info;

    public int getSong_id() {
        return song_id;
    }

    public String getSong_name() {
        return song_name;
    }

    public String getCover() {
        return cover;
    }

    /** The cover at this size: the url's "{size}" placeholder filled in. */
    public String getCover(int size) {
        return cover == null ? null : cover.replace("{size}", String.valueOf(size));
    }

    public AlbumInfoBeanX getAlbum_info() {
        return album_info;
    }
}
