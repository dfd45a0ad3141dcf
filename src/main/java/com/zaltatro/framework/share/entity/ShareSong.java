/*
 * Gathers a song's identity and its share context into one object of public fields that the share
 * panels fill and read. Every static factory converts one of the app's song types through the
 * private builder, which copies each value into its twin field and splits a missing song name out
 * of the file name. The object crosses pages as a Parcelable whose whole state is one Gson JSON
 * string, so a new non-static field travels without touching the parcel code.
 */
package com.zaltatro.framework.share.entity;

import android.text.TextUtils;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGMusicForUI;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.LocalMusic;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.framework.service.entity.KGMusicWrapper;

/**
 * A song as the share panels send it: the track (hash, names, ids, length), where the share starts
 * (source, type, page) and what the player adds to it (position, speed, sound effects, texts).
 */
public class ShareSong implements android.os.Parcelable {
    public String hash;
    public String hashValue;
    public String fileName;
    public String displayName;
    public String songName;
    public String singerName;
    public String artistName;
    public String albumId;

    public String getAlbumId() {
        return albumId;
    }
    public long audioId;
    public long mixId;
    public long mixSongId;
    public long duration;

    public long getDuration() {
        return duration;
    }
    public long recordId;
    public int sourceId;
    public String source;
    public String sourceName;
    public String sourceType;
    public String sourceCode;
    public String type;
    public String shareSource;
    public String shareType;
    public String shareFlag;
    public int shareMode;
    public boolean shareAsVideo;
    public String shareTitle;
    public String shareContent;
    public String shareDescription;
    public boolean useCustomShareText;
    public String pageType;
    public String pageFrom;
    public boolean fromPlayerPage;
    public String backgroundPath;
    public long playPosition;
    public String playSpeed;
    public int speedShareType;
    public boolean hasSoundEffect;
    public String eqEffect;
    public String djEffect;
    public boolean hasEq;
    public boolean showEq;
    public String eqParams;
    public String carEqParams;
    public int identifyType;
    public double identifyTime;
    public String traceName;

    /**
     * Sets the paired fields together (hash and hashValue, fileName and displayName, singerName
     * and artistName, mixId and mixSongId) so readers of either name see one value. Callers pass 0
     * or null for what their source lacks.
     */
    private static ShareSong of(String hash, String fileName, String songName, String singerName, long mixId,
                                long audioId, long duration, String albumId) {
        ShareSong song = new ShareSong();
        song.hash = hash;
        song.hashValue = hash;
        song.fileName = fileName;
        song.displayName = fileName;
        song.songName = songName;
        song.singerName = singerName;
        song.artistName = singerName;
        song.mixId = mixId;
        song.mixSongId = mixId;
        song.audioId = audioId;
        song.duration = duration;
        song.albumId = albumId;
        // With no song name, the file name is read as "singer - song". For "Ann - Rain" the dash
        // sits at 4, so songName becomes "Rain" and, if no singer was given, singerName becomes
        // "Ann", while artistName keeps the value passed in. A name without " - " becomes the song
        // name whole.
        if (TextUtils.isEmpty(song.songName) && fileName != null) {
            int dash = fileName.indexOf(" - ");
            song.songName = dash < 0 ? fileName : fileName.substring(dash + 3);
            if (TextUtils.isEmpty(singerName) && dash >= 0) {
                song.singerName = fileName.substring(0, dash);
            }
        }
        return song;
    }

    public static ShareSong fromSong(KGSong s) {
        return of(s.getHashValue(), s.getDisplayName(), s.getSongName(), s.getSingerName(), s.getMixId(),
                s.getAudioId(), s.getDuration(), String.valueOf(s.getAlbumId()));
    }

    public static ShareSong fromKGSong(KGSong s) {
        return fromSong(s);
    }

    public static ShareSong from(KGSong s) {
        return fromSong(s);
    }

    /**
     * Prefers the music's hash value and falls back to its plain hash only when the value is null.
     */
    public static ShareSong fromMusic(KGMusic m) {
        return of(m.getHashValue() != null ? m.getHashValue() : m.getHash(), m.getDisplayName(), m.getSongName(),
                m.getSingerName(), m.getMixId(), m.getAudioId(), m.getDuration(), m.getAlbumId());
    }

    public static ShareSong fromKGMusic(KGMusic m) {
        return fromMusic(m);
    }

    /** The song in play; its music when it has one, else its file. */
    public static ShareSong fromMusic(KGMusicWrapper w) {
        // Music attached to the wrapper wins, so its singer is kept. The file path passes no
        // singer, leaving the builder to take one from the file name.
        if (w.getKGMusic() != null) {
            return fromMusic(w.getKGMusic());
        }
        return of(w.getHash(), w.getDisplayName(), w.getSongName(), null, w.getMixId(), w.getAudioId(),
                w.getDuration(), w.getAlbumId());
    }

    /** A song of a list shared from the list's page, with the list's id and share source. */
    public static ShareSong from(KGMusicForUI m, String collectionId, String shareSource) {
        ShareSong song = fromMusic(m);
        song.source = collectionId;
        song.shareSource = shareSource;
        return song;
    }

    /**
     * A file carries no audio id and no album, so these go as 0 and null, and the song name comes
     * from the file-name split.
     */
    public static ShareSong fromFile(KGFile f) {
        return of(f.getHashValue() != null ? f.getHashValue() : f.getHash(), f.getFileName(), null,
                f.getSingerName(), f.getMixId(), 0, f.getDuration(), null);
    }

    public static ShareSong fromKGFile(KGFile f) {
        return fromFile(f);
    }

    /**
     * Only the hash, display name and mix id are known here. Duration and audio id are 0, and the
     * names come from the display name.
     */
    public static ShareSong fromLocalMusic(LocalMusic m) {
        return of(m.getHashValue(), m.getDisplayName(), null, null, m.getMixId(), 0, 0, null);
    }

    /** The lyric video's title lines: the song's name and its singer's. */
    public String title;
    public String subtitle;

    /** Handed between pages (the lyric-video maker's intent and saved state) as its fields' json. */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Writes the whole object as one JSON string. Gson skips the static CREATOR, so only the
        // instance fields go in, and createFromParcel must read exactly this one string back.
        dest.writeString(new com.google.gson.Gson().toJson(this));
    }

    public static final android.os.Parcelable.Creator<ShareSong> CREATOR = new android.os.Parcelable.Creator<ShareSong>() {
        @Override
        public ShareSong createFromParcel(android.os.Parcel source) {
            return new com.google.gson.Gson().fromJson(source.readString(), ShareSong.class);
        }

        @Override
        public ShareSong[] newArray(int size) {
            return new ShareSong[size];
        }
    };
}
