package com.zaltatro.framework.avatar.protocol.search.entity;

import java.util.ArrayList;
import java.util.List;

/** A song's pictures as a song row reads them: the song's own (album) pictures, then its singers'. */
public class AvatarResult {

    public List<SongImage> songList = new ArrayList<>();
    public List<SingerImage> singerList = new ArrayList<>();

    public static class SongImage {
        private final String url;

        public SongImage(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class SingerImage {
        private final String picUrl;

        public SingerImage(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getPicUrl() {
            return picUrl;
        }
    }
}
