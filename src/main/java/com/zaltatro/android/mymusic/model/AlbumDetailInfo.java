package com.zaltatro.android.mymusic.model;

import com.zaltatro.android.mymusic.author.AuthorInfo;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** An album's detail answer: its status (1 ok), the json it came from (kept for the cache) and the album. */
public class AlbumDetailInfo {
    public int status;
    public String json;
    public List<Data> data = new ArrayList<>();

    /** One album, in the server's names. */
    public static class Data {
        public int album_id;
        public String album_name;
        public String author_name;
        public String intro;
        public String publish_date;
        public String sizable_cover;
        public int privilege;
        public List<AuthorInfo> authors = new ArrayList<>();

        /** The same album as shown: a fresh answer that changes nothing needs no redraw. */
        public boolean isSame(Data other) {
            return other != null && album_id == other.album_id && privilege == other.privilege
                    && TextUtils.equals(album_name, other.album_name) && TextUtils.equals(author_name, other.author_name)
                    && TextUtils.equals(intro, other.intro) && TextUtils.equals(publish_date, other.publish_date)
                    && TextUtils.equals(sizable_cover, other.sizable_cover);
        }
    }
}
