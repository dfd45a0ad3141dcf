package com.zaltatro.framework.mymusic.cloud.protocol;

import java.util.ArrayList;

/**
 * A page of another user's cloud playlist: the cloud's playlist song list, read as a guest. It blocks, so
 * callers run it off the main thread; status 144 carries the songs ({@link CloudSongInfo}).
 */
public class GuestSongListProtocol {

    public static GuestSongListResult request(int userId, int playlistId, int listType, String sourcePath, int page) {
        PlaylistSongsResult answer = PlaylistSongsProtocol.request(userId, playlistId, listType, sourcePath, page);
        return new GuestSongListResult(answer.getStatus(), answer.getSongs() == null ? null : new ArrayList(answer.getSongs()),
                answer.getTotal());
    }
}
