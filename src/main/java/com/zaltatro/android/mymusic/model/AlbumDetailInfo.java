package com.zaltatro.android.mymusic.model;

import com.zaltatro.android.mymusic.author.AuthorInfo;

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
    }
}
