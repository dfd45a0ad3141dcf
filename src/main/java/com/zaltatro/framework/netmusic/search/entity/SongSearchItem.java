/*
 * Reads one song entry of a search response into plain fields, then turns them into a KGSong for
 * playing or adding. getSong builds that KGSong on its first call and caches it. toKGSong makes a
 * new object on every call.
 */
package com.zaltatro.framework.netmusic.search.entity;

import com.zaltatro.android.common.entity.KGSong;

import org.json.JSONObject;

/** One song found by a search: what the server tells of it, and the song to play or add. */
public class SongSearchItem {
    private String songName;
    private String singerName;
    private String albumName;
    private String hash;
    private long mixId;
    private long audioId;
    private long duration;
    private int privilege;
    private int status;
    private KGSong song;

    public static SongSearchItem fromJson(JSONObject json) {
        SongSearchItem item = new SongSearchItem();
        item.songName = json.optString("songname");
        item.singerName = json.optString("singername");
        item.albumName = json.optString("album_name");
        item.hash = json.optString("hash");
        item.mixId = json.optLong("mixsongid");
        item.audioId = json.optLong("audio_id");
        // The server's duration is multiplied by 1000, so 215 becomes 215000. toKGSong passes this
        // value on unchanged.
        item.duration = json.optLong("duration") * 1000;
        item.privilege = json.optInt("privilege");
        item.status = json.optInt("status");
        return item;
    }

    public KGSong toKGSong() {
        KGSong song = new KGSong();
        song.setSongName(songName);
        song.setSingerName(singerName);
        // For example, singer "A" and song "B" give "A - B". A missing field reads as an empty
        // string through optString, so the result is " - B".
        song.setDisplayName(singerName + " - " + songName);
        song.setAlbumName(albumName);
        song.setHash(hash);
        song.setMixId(mixId);
        // mixId fills both the mix id and the song id.
        song.setSongId(mixId);
        song.setAudioId(audioId);
        song.setDuration(duration);
        song.setPrivilege(privilege);
        song.setStatus(status);
        return song;
    }

    /** The song, made once and kept. */
    public KGSong getSong() {
        // Only the first call builds the song. Later calls return the same object, so changes to
        // it persist.
        if (song == null) {
            song = toKGSong();
        }
        return song;
    }
}
