/*
 * Stores and reads the entries of song lists through the app's content provider; each entry row
 * points by songid at a track row that KGMusicDao stores and resolves. Every lookup and count goes
 * through the private query, which turns each matching row into a SongWrapper, newest addtime
 * first. Deletes go through the private delete. A track counts as already in a list when its
 * positive mix id or its hash (ignoring case) matches, so addSongs skips duplicates before
 * inserting. Failures are logged and give an empty list, null or zero instead of an exception.
 */
package com.zaltatro.framework.database;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.SongWrapper;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.database.entity.SongKey;
import com.zaltatro.framework.database.upgrade.migration.DatabaseMigration;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of the song lists (playlistsong): which row of kugou_songs a list holds (songid) and
 * when it was added, newest first. A track is matched by its mix id, else by its hash. Values are
 * bound.
 */
public class PlaylistSongDao {
    public static final String TABLE = "playlistsong";
    public static final Uri CONTENT_URI = ProviderAuthority.tableUri(TABLE);
    /**
     * SQL binds AND tighter than OR, so this reads (mix_id = ? AND mix_id > 0) OR hash = ?,
     * wrapped in parentheses so it stays under the plistid test. The mix_id > 0 part keeps a track
     * without a mix id (0) from matching every entry stored with 0. For example, mixId 0 and hash
     * "AB" match only entries whose hash is "ab" in any case.
     */
    private static final String MATCH = " AND (mix_id = ? AND mix_id > 0 OR " + KugouSongColumns.getHashColumn()
            + " = ? COLLATE NOCASE)";

    public static DatabaseMigration createMigration(int version) {
        // The hash column's name comes from KugouSongColumns, so this table, MATCH and the reads
        // below all use the same name.
        return DatabaseMigration.of(TABLE, version,
                "CREATE TABLE IF NOT EXISTS playlistsong (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "plistid INTEGER,songid INTEGER,mix_id INTEGER DEFAULT 0," + KugouSongColumns.getHashColumn()
                        + " TEXT,audio_id INTEGER DEFAULT 0,addtime INTEGER DEFAULT 0,"
                        + "last_user_manual_operate_time INTEGER DEFAULT 0);");
    }

    private static ContentResolver resolver() {
        return KGCommonApplication.getContext().getContentResolver();
    }

    private static List<SongWrapper> query(String selection, String... args) {
        List<SongWrapper> songs = new ArrayList<>();
        Cursor cursor = null;
        try {
            // When two entries share an addtime, the one inserted later comes first.
            cursor = resolver().query(CONTENT_URI, null, selection, args, "addtime DESC, _id DESC");
            while (cursor != null && cursor.moveToNext()) {
                // Each row costs one more lookup, fetching the track from kugou_songs by the
                // entry's songid.
                KGMusic music = KGMusicDao.getKGMusicById(cursor.getLong(cursor.getColumnIndexOrThrow("songid")));
                SongWrapper song = new SongWrapper(music);
                song.setPlaylistSongId(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
                song.setMixId(cursor.getLong(cursor.getColumnIndexOrThrow("mix_id")));
                song.setHashValue(cursor.getString(cursor.getColumnIndexOrThrow(KugouSongColumns.getHashColumn())));
                song.setAddTime(cursor.getLong(cursor.getColumnIndexOrThrow("addtime")));
                songs.add(song);
            }
        } catch (Exception e) {
            KGLog.e(e);
        } finally {
            // Closed in finally, so the cursor is released even when getColumnIndexOrThrow throws
            // on a missing column; the rows read before that are still returned.
            if (cursor != null) {
                cursor.close();
            }
        }
        return songs;
    }

    /** Adds the tracks that the list does not hold yet (storing each in kugou_songs); how many. */
    public static int addSongs(long playlistId, List<KGMusic> musics) {
        int added = 0;
        for (KGMusic music : musics) {
            // The same hash, falling back to getHash when getHashValue is null, is used both for
            // the duplicate check and for the stored entry.
            String hash = music.getHashValue() != null ? music.getHashValue() : music.getHash();
            if (countSong(playlistId, music.getMixId(), hash) > 0) {
                continue;
            }
            // The track row is stored first, because the entry needs its id; when that fails (id
            // <= 0), the entry is skipped and not counted.
            long songId = KGMusicDao.insertMusic(music);
            if (songId <= 0) {
                continue;
            }
            ContentValues v = new ContentValues();
            v.put("plistid", playlistId);
            v.put("songid", songId);
            v.put("mix_id", music.getMixId());
            v.put(KugouSongColumns.getHashColumn(), hash);
            v.put("audio_id", music.getAudioId());
            v.put("addtime", System.currentTimeMillis());
            v.put("last_user_manual_operate_time", System.currentTimeMillis());
            try {
                if (resolver().insert(CONTENT_URI, v) != null) {
                    added++;
                }
            } catch (Exception e) {
                KGLog.e(e);
            }
        }
        return added;
    }

    public static List<SongWrapper> getSongs(long playlistId, String sourcePath) {
        // sourcePath plays no part in the selection; only the list id filters.
        return query("plistid = ?", String.valueOf(playlistId));
    }

    public static List<SongWrapper> query(long playlistId, String sourcePath) {
        return getSongs(playlistId, sourcePath);
    }

    public static SongWrapper getSong(long playlistId, long mixId, String hash) {
        List<SongWrapper> songs = query("plistid = ?" + MATCH, String.valueOf(playlistId), String.valueOf(mixId),
                hash == null ? "" : hash);
        return songs.isEmpty() ? null : songs.get(0);
    }

    public static SongWrapper findSong(long playlistId, long mixId, String hash) {
        return getSong(playlistId, mixId, hash);
    }

    /** The entry of the track with that hash and audio id. */
    public static SongWrapper findSong(long playlistId, String hash, long audioId) {
        List<SongWrapper> songs = query("plistid = ? AND " + KugouSongColumns.getHashColumn()
                + " = ? COLLATE NOCASE AND audio_id = ?", String.valueOf(playlistId), hash, String.valueOf(audioId));
        return songs.isEmpty() ? null : songs.get(0);
    }

    public static SongWrapper getPlaylistSong(long playlistId, long mixId, String hash) {
        return getSong(playlistId, mixId, hash);
    }

    public static int countSong(long playlistId, long mixId, String hash) {
        // Gives only 0 or 1, never the number of matching entries, since getSong keeps just the
        // first row.
        return getSong(playlistId, mixId, hash) == null ? 0 : 1;
    }

    public static int getSongCountInPlaylist(long playlistId, long mixId, String hash) {
        return countSong(playlistId, mixId, hash);
    }

    public static int countSongs(long playlistId, String hash, long audioId) {
        // Also 0 or 1: present or not, by hash and audio id together.
        return findSong(playlistId, hash, audioId) == null ? 0 : 1;
    }

    public static boolean containsSong(long playlistSongId, long playlistId) {
        return !query("_id = ? AND plistid = ?", String.valueOf(playlistSongId), String.valueOf(playlistId)).isEmpty();
    }

    public static List<SongKey> getPlaylistSongKeys(long playlistId) {
        List<SongKey> keys = new ArrayList<>();
        for (SongWrapper song : getSongs(playlistId, null)) {
            keys.add(new SongKey(song.getMixId(), song.getHashValue()));
        }
        return keys;
    }

    /** Removes the list's entries of those entry ids; how many. */
    public static int deleteSongs(long playlistId, long[] playlistSongIds) {
        int deleted = 0;
        for (long id : playlistSongIds) {
            // Each id is deleted on its own, and plistid stays in the selection, so an id that
            // belongs to another list removes nothing.
            deleted += delete("plistid = ? AND _id = ?", String.valueOf(playlistId), String.valueOf(id));
        }
        return deleted;
    }

    public static int deleteSong(long playlistId, String hash, long playlistSongId) {
        // Removes the entry with that id and also every entry of the list whose hash matches,
        // ignoring case.
        return delete("plistid = ? AND (_id = ? OR " + KugouSongColumns.getHashColumn() + " = ? COLLATE NOCASE)",
                String.valueOf(playlistId), String.valueOf(playlistSongId), hash == null ? "" : hash);
    }

    private static int delete(String selection, String... args) {
        try {
            return resolver().delete(CONTENT_URI, selection, args);
        } catch (Exception e) {
            KGLog.e(e);
            return 0;
        }
    }
}
