/*
 * Describes a reading item by song id and name, album data and a cover URL template that getCover
 * fills in.
 */
package com.zaltatro.android.child.ktv.entity;

import android.text.TextUtils;

import com.zaltatro.fanxing.svcoreplayer.utils.BaseEntity;

public class ChildReadInfo implements BaseEntity {
    public int song_id;
    public String song_name;
    protected String cover; //封面

    public AlbumInfo album_info;

    /**
     * Returns an empty string for a null or empty cover. Otherwise it replaces every "{size}"
     * placeholder with 400, so "img/{size}.jpg" becomes "img/400.jpg".
     */
    public String getCover() {
        if (TextUtils.isEmpty(cover)) {
            return "";
        }
        return cover.replace("{size}", "400");
    }

    public static class AlbumInfo implements BaseEntity {
        public BaseInfo base;
        public AudioInfo audio_info;

        public static class BaseInfo implements BaseEntity {
            public long audio_group_id;
            public String author_name;
        }

        public static class AudioInfo implements BaseEntity {
            public String hash;
        }
    }
}
