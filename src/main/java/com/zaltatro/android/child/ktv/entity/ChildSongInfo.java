package com.zaltatro.android.child.ktv.entity;

import android.text.TextUtils;

import com.zaltatro.android.child.content.entity.CopyrightBean;
import com.zaltatro.fanxing.svcoreplayer.utils.BaseEntity;

public class ChildSongInfo implements BaseEntity {

    public int song_id;
    /**
     * Protected, so callers outside the package and its subclasses read it through getCover and
     * get the filled-in form.
     */
    protected String cover;
    public String song_name;
    public AlbumInfo album_info;

    public String getCover() {
        // A null or empty cover returns an empty string, never null. Otherwise every "{size}"
        // placeholder becomes 400, so "a/{size}/b.jpg" is returned as "a/400/b.jpg".
        if (TextUtils.isEmpty(cover)) {
            return "";
        } else {
            return cover.replace("{size}", "400");
        }
    }

    /**
     * One entry of the album's authors array; the name sits one level down in base.
     */
    public static class AuthorInfo implements BaseEntity {
        public AuthorBase base;
    }

    public static class AuthorBase implements BaseEntity {
        public String author_name;
    }

    public static class AlbumInfo implements BaseEntity {
        public BaseInfo base;
        public AudioInfo audio_info;
        public AuthorInfo[] authors;
        public CopyrightBean copyright;

        public static class BaseInfo implements BaseEntity {
            public long album_audio_id;
            public long audio_group_id;
            public String author_name;
        }

        public static class AudioInfo implements BaseEntity {
            public String hash;
        }
    }
}
