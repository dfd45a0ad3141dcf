package com.zaltatro.android.mymusic.playlist;

import com.zaltatro.android.common.entity.Playlist;

/** Tells a children's playlist by its tags: one tagged as children's songs. */
public class PlaylistUtil {

    public static boolean isKidsPlaylist(Playlist playlist) {
        String tags = playlist.getTagString();
        return tags != null && (tags.contains("儿歌") || tags.contains("儿童"));
    }
}
