package com.zaltatro.android.app.player.domain.rec;

/** The song, album and version that the recommendation gives for the song in play. */
public class RecEntities {

    public static class RecSong {
        public String songName;
    }

    public static class RecAlbum {
        public int albumId;
        public String albumName;
    }

    public static class RecVersion {
        public String versionName;
    }
}
