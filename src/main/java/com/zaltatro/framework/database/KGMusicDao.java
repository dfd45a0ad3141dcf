/*
 * Reads and writes song rows in the provider's songs table through the app's content resolver.
 * Every read goes through query, which orders by row id and builds each KGMusic with fromCursor,
 * and first takes the oldest match. Lookups by mix id fall back to a case-insensitive hash match,
 * and insertMusic uses the same lookup to return an existing row instead of adding a duplicate.
 * Failures are logged and come back as no rows, -1 or false rather than as exceptions.
 */
package com.zaltatro.framework.database;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.database.upgrade.migration.DatabaseMigration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The songs table (kugou_songs): one row a track that a list, the history or a download holds,
 * found by its row id or by mix id and hash. Values are bound.
 */
public class KGMusicDao {
    public static final String TABLE = "kugou_songs";
    public static final Uri CONTENT_URI = ProviderAuthority.tableUri(TABLE);

    public static DatabaseMigration createMigration(int version) {
        // The hash column's name comes from KugouSongColumns, so this statement, fromCursor and
        // every hash query must use the same call to agree.
        return DatabaseMigration.of(TABLE, version,
                "CREATE TABLE IF NOT EXISTS kugou_songs (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "sid INTEGER DEFAULT 0,mix_id INTEGER DEFAULT 0," + KugouSongColumns.getHashColumn() + " TEXT,"
                        + "display_name TEXT,track_name TEXT,singer_name TEXT,album_id TEXT,audio_id INTEGER DEFAULT 0,"
                        + "mv_hash TEXT,fee_type INTEGER DEFAULT 0,privilege INTEGER DEFAULT 0,duration INTEGER DEFAULT 0,"
                        + "bitrate INTEGER DEFAULT 0,accompany_hash TEXT,match_state INTEGER DEFAULT 0,"
                        + "add_time INTEGER DEFAULT 0);");
    }

    private static ContentResolver resolver() {
        return KGCommonApplication.getContext().getContentResolver();
    }

    /**
     * Expects a cursor holding every column read below, as query's null projection gives; a
     * missing column throws.
     */
    static KGMusic fromCursor(Cursor c) {
        KGMusic m = new KGMusic();
        m.setId(c.getLong(c.getColumnIndexOrThrow("_id")));
        m.setSongId(m.getId());
        m.setMixId(c.getLong(c.getColumnIndexOrThrow("mix_id")));
        String hash = c.getString(c.getColumnIndexOrThrow(KugouSongColumns.getHashColumn()));
        m.setHash(hash);
        m.setHashValue(hash);
        m.setDisplayName(c.getString(c.getColumnIndexOrThrow("display_name")));
        m.setTrackName(c.getString(c.getColumnIndexOrThrow("track_name")));
        m.setSingerName(c.getString(c.getColumnIndexOrThrow("singer_name")));
        m.setAlbumId(c.getString(c.getColumnIndexOrThrow("album_id")));
        m.setAudioId(c.getLong(c.getColumnIndexOrThrow("audio_id")));
        m.setMvHash(c.getString(c.getColumnIndexOrThrow("mv_hash")));
        m.setFeeType(c.getInt(c.getColumnIndexOrThrow("fee_type")));
        m.setPrivilege(c.getInt(c.getColumnIndexOrThrow("privilege")));
        m.setDuration(c.getLong(c.getColumnIndexOrThrow("duration")));
        m.setBitrate(c.getInt(c.getColumnIndexOrThrow("bitrate")));
        m.setAccompanyInfo(c.getString(c.getColumnIndexOrThrow("accompany_hash")));
        return m;
    }

    private static List<KGMusic> query(String selection, String[] args) {
        List<KGMusic> songs = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Sorting by _id ascending makes first return the earliest stored match.
            cursor = resolver().query(CONTENT_URI, null, selection, args, "_id");
            while (cursor != null && cursor.moveToNext()) {
                songs.add(fromCursor(cursor));
            }
        } catch (Exception e) {
            KGLog.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return songs;
    }

    private static KGMusic first(String selection, String... args) {
        List<KGMusic> songs = query(selection, args);
        return songs.isEmpty() ? null : songs.get(0);
    }

    /** The row of a track: by mix id when it has one, else by hash alone. */
    public static KGMusic getMusic(long mixId, String hash) {
        // A mix id of 0 or below skips straight to the hash, and a mix id with no row also falls
        // back to it.
        if (mixId > 0) {
            KGMusic music = first("mix_id = ?", String.valueOf(mixId));
            if (music != null) {
                return music;
            }
        }
        if (TextUtils.isEmpty(hash)) {
            return null;
        }
        // COLLATE NOCASE lets "ABC" find a row stored as "abc".
        return first(KugouSongColumns.getHashColumn() + " = ? COLLATE NOCASE", hash);
    }

    public static KGMusic queryMusic(long mixId, String hash) {
        return getMusic(mixId, hash);
    }

    public static KGMusic queryByMixIdAndHash(long mixId, String hash) {
        // Both must match and there is no fallback, so a row with the right hash but another mix
        // id is not found.
        return first("mix_id = ? AND " + KugouSongColumns.getHashColumn() + " = ? COLLATE NOCASE",
                String.valueOf(mixId), hash);
    }

    public static KGMusic findMusic(String hash, long audioId) {
        KGMusic music = first(KugouSongColumns.getHashColumn() + " = ? COLLATE NOCASE AND audio_id = ?",
                hash, String.valueOf(audioId));
        // When no row has both, getMusic(0, hash) retries by hash alone, whatever the audio id.
        return music != null ? music : getMusic(0, hash);
    }

    public static KGMusic getKGMusicById(long id) {
        return first("_id = ?", String.valueOf(id));
    }

    public static Map<Long, KGMusic> getKGMusicByIds(long[] ids) {
        List<Long> list = new ArrayList<>();
        for (long id : ids) {
            list.add(id);
        }
        return getKGMusicByIds(list);
    }

    public static Map<Long, KGMusic> getKGMusicByIds(List<Long> ids) {
        Map<Long, KGMusic> songs = new HashMap<>();
        if (ids != null) {
            for (Long id : ids) {
                // One query per id; null ids and ids with no row are left out, and a repeated id
                // maps once.
                KGMusic music = id == null ? null : getKGMusicById(id);
                if (music != null) {
                    songs.put(id, music);
                }
            }
        }
        return songs;
    }

    /** The mix id of the album's track with that hash, or 0. */
    public static long getMixSongId(int albumId, String hash) {
        // album_id is a text column, so the int id binds as text, e.g. 12 as "12"; the first
        // matching row wins.
        KGMusic music = first("album_id = ? AND " + KugouSongColumns.getHashColumn() + " = ? COLLATE NOCASE",
                String.valueOf(albumId), hash);
        return music == null ? 0 : music.getMixId();
    }

    /** The album of the track, found by mix id, else by hash and singer. */
    public static String getAlbumId(String hash, String singerName, long mixId) {
        KGMusic music = mixId > 0 ? first("mix_id = ?", String.valueOf(mixId)) : null;
        if (music == null) {
            // A null singer binds as an empty string, so only rows with an empty singer name match
            // then.
            music = first(KugouSongColumns.getHashColumn() + " = ? COLLATE NOCASE AND singer_name = ?", hash,
                    singerName == null ? "" : singerName);
        }
        return music == null ? null : music.getAlbumId();
    }

    /** The MV hashes of the tracks whose hashes the map's values hold, keyed by those hashes. */
    public static HashMap<String, String> queryMvHash(Map<String, String> hashes) {
        HashMap<String, String> mvHashes = new HashMap<>();
        if (hashes != null) {
            // Only the map's values are read: the result is keyed by hash, not by the input map's
            // keys, and a hash listed twice appears once.
            for (String hash : hashes.values()) {
                KGMusic music = TextUtils.isEmpty(hash) ? null : getMusic(0, hash);
                // Songs without a row or without an MV hash are left out of the result.
                if (music != null && !TextUtils.isEmpty(music.getMvHash())) {
                    mvHashes.put(hash, music.getMvHash());
                }
            }
        }
        return mvHashes;
    }

    /** Stores the track, or finds its row when it is there already; the row id, or -1. */
    public static long insertMusic(KGMusic music) {
        if (music == null) {
            return -1;
        }
        // The hash value wins over the hash when both are set; the same choice is stored below, so
        // a later insert of the same song finds this row.
        KGMusic existing = getMusic(music.getMixId(), music.getHashValue() != null ? music.getHashValue() : music.getHash());
        if (existing != null) {
            // An existing row is returned as it is: none of the new song's fields are written to
            // it.
            return existing.getId();
        }
        ContentValues v = new ContentValues();
        // sid, accompany_hash and match_state are left at their defaults; only
        // updateMusicAccompaniment and updateMatchState change the last two.
        v.put("mix_id", music.getMixId());
        v.put(KugouSongColumns.getHashColumn(), music.getHashValue() != null ? music.getHashValue() : music.getHash());
        v.put("display_name", music.getDisplayName());
        v.put("track_name", music.getTrackName());
        v.put("singer_name", music.getSingerName());
        v.put("album_id", music.getAlbumId());
        v.put("audio_id", music.getAudioId());
        v.put("mv_hash", music.getMvHash());
        v.put("fee_type", music.getFeeType());
        v.put("privilege", music.getPrivilege());
        v.put("duration", music.getDuration());
        v.put("bitrate", music.getBitrate());
        v.put("add_time", System.currentTimeMillis());
        try {
            Uri uri = resolver().insert(CONTENT_URI, v);
            if (uri == null) {
                return -1;
            }
            // The new row id is parsed from the end of the returned Uri and written back into the
            // song.
            music.setId(ContentUris.parseId(uri));
            return music.getId();
        } catch (Exception e) {
            KGLog.e(e);
            return -1;
        }
    }

    private static boolean update(long id, ContentValues values) {
        try {
            // True when at least one row changed; with _id as the primary key, that is exactly
            // one.
            return resolver().update(CONTENT_URI, values, "_id = ?", new String[]{String.valueOf(id)}) > 0;
        } catch (Exception e) {
            KGLog.e(e);
            return false;
        }
    }

    public static boolean updateMusicAccompaniment(KGMusic music) {
        ContentValues values = new ContentValues();
        values.put("accompany_hash", music.getAccompanyInfo());
        // Uses the song's row id, so a song whose id names no row changes nothing and gives false.
        return update(music.getId(), values);
    }

    public static boolean updateMatchState(long songId, boolean matched) {
        ContentValues values = new ContentValues();
        values.put("match_state", matched ? 1 : 0);
        // songId is taken as the row id, which fromCursor makes equal to the song id.
        return update(songId, values);
    }
}
