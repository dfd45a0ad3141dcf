/*
 * Three plain holders for one song entry: a Song points at one Singer and one Album, and every
 * field is filled only through its setter, so a field never set stays null, or zero for the
 * numeric ones.
 */
package com.zaltatro.android.third.api;

/** The song, singer and album that KGMusicApiService hands other apps as JSON. */
public class Data {

    public static class Song {
        private String id;
        private String name;
        /**
         * A numeric id kept beside the text id; the two are set separately and nothing here ties
         * them together.
         */
        private long mid;
        private Singer singer;
        private Album album;

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setMid(long mid) {
            this.mid = mid;
        }

        public void setSinger(Singer singer) {
            this.singer = singer;
        }

        public void setAlbum(Album album) {
            this.album = album;
        }
    }

    public static class Singer {
        private String name;

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class Album {
        private int id;
        private String name;
        private String coverUrl;

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }
    }
}
