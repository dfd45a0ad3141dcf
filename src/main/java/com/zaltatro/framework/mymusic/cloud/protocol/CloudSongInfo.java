package com.zaltatro.framework.mymusic.cloud.protocol;

/** A song of another user's cloud playlist, as {@link GuestSongListProtocol} answers it. */
public class CloudSongInfo extends PlaylistSongInfo {
}
