/*
 * Keeps the song play history and reads the history of played lists, all through the app's content
 * resolver. record folds a song's earlier rows into one new row whose count is the sum plus one,
 * stamped with the current time. queryAll and fillPlayCounts read those rows back, and the delete
 * methods remove them by song or by file. query reads RecentPlaylistDao's table filtered by user
 * and list type, newest first, up to a limit; that class's readers and its trimming call it. The
 * methods that touch the provider log failures through KGLog rather than throwing them.
 */
package com.zaltatro.framework.database;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.zaltatro.android.common.entity.KGFileForUI;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.MusicListType;
import com.zaltatro.android.common.entity.RecentPlayRecord;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.database.upgrade.migration.DatabaseMigration;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the lists an account played lately (RecentPlaylistDao's table), the last played first, and the songs played
 * lately (table recent_play: one row a song, how often and when it was last played; the player records each
 * play). Values are bound.
 */
public class RecentPlayDao {
    public static final String TABLE = "recent_play";
    public static final Uri CONTENT_URI = ProviderAuthority.tableUri(TABLE);

    /**
     * IF NOT EXISTS lets the step run on a database that already has the table; record never
     * writes flag, so rows it inserts keep the default 0 that queryAll reads back.
     */
    public static DatabaseMigration createMigration(int version) {
        return DatabaseMigration.of(TABLE, version,
                "CREATE TABLE IF NOT EXISTS recent_play (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "music_id INTEGER DEFAULT 0,file_id INTEGER DEFAULT 0,source_path TEXT,"
                        + "play_count INTEGER DEFAULT 0,play_time INTEGER DEFAULT 0,flag INTEGER DEFAULT 0);");
    }

    /**
     * Records a play of the song as the player starts it: its row in the songs table, one more play of it and the
     * time, with the file and the page it was played from; false when it can't be stored.
     */
    public static boolean record(KGMusic music, long fileId, String sourcePath) {
        // The song's row id in the songs table becomes music_id; an id of zero or less means the
        // song could not be stored, and nothing is written here.
        long musicId = KGMusicDao.insertMusic(music);
        if (musicId <= 0) {
            return false;
        }
        ContentResolver resolver = KGCommonApplication.getContext().getContentResolver();
        String[] key = {String.valueOf(musicId)};
        Cursor cursor = null;
        try {
            int count = 0;
            // Counts from every row of the song are summed, so several rows collapse into one:
            // rows holding 3 and 2 plays give a new row with 6.
            cursor = resolver.query(CONTENT_URI, new String[]{"play_count"}, "music_id = ?", key, null);
            while (cursor != null && cursor.moveToNext()) {
                count += cursor.getInt(0);
            }
            // Deleting before the insert leaves one row per song, carrying the latest file, source
            // path and time in place of the old ones.
            resolver.delete(CONTENT_URI, "music_id = ?", key);
            ContentValues v = new ContentValues();
            v.put("music_id", musicId);
            v.put("file_id", fileId);
            v.put("source_path", sourcePath);
            v.put("play_count", count + 1);
            // Wall-clock milliseconds, the value queryAll and the list query sort on, newest
            // first.
            v.put("play_time", System.currentTimeMillis());
            // A null Uri from the provider counts as not stored and returns false.
            return resolver.insert(CONTENT_URI, v) != null;
        } catch (Exception e) {
            KGLog.e(e);
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** Every song played lately, the last played first; empty on a read error. */
    public static List<RecentPlayRecord> queryAll() {
        // Rows read before a failure stay in this list, so an error part way through returns those
        // rows rather than an empty list.
        List<RecentPlayRecord> records = new ArrayList<>();
        Cursor cursor = null;
        try {
            // A null projection reads every column; a missing column makes getColumnIndexOrThrow
            // throw, which ends the read in the catch.
            cursor = KGCommonApplication.getContext().getContentResolver().query(CONTENT_URI, null, null, null,
                    "play_time DESC");
            while (cursor != null && cursor.moveToNext()) {
                records.add(new RecentPlayRecord(cursor.getLong(cursor.getColumnIndexOrThrow("music_id")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("file_id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("source_path")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("play_count")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("play_time")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("flag"))));
            }
        } catch (Exception e) {
            KGLog.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return records;
    }

    /** How many songs were played lately. */
    public static int getSongCount() {
        // Counts by reading every row into records, so it costs a full read; after a read error it
        // counts only the rows read before it.
        return queryAll().size();
    }

    /** Forgets the plays of that song; how many rows went. */
    public static int deleteByMusicId(long musicId) {
        try {
            // The provider's count of deleted rows; a failure also gives 0, the same as no
            // matching row.
            return KGCommonApplication.getContext().getContentResolver().delete(CONTENT_URI, "music_id = ?",
                    new String[]{String.valueOf(musicId)});
        } catch (Exception e) {
            KGLog.e(e);
            return 0;
        }
    }

    /** Forgets the plays of those files; how many rows went. */
    public static int deleteByFileIds(long[] fileIds) {
        int deleted = 0;
        // One delete per file id, each in its own try, so a failing id is logged and the rest
        // still run; the array itself must not be null, as the loop sits outside the try.
        for (long fileId : fileIds) {
            try {
                deleted += KGCommonApplication.getContext().getContentResolver().delete(CONTENT_URI, "file_id = ?",
                        new String[]{String.valueOf(fileId)});
            } catch (Exception e) {
                KGLog.e(e);
            }
        }
        return deleted;
    }

    /** Sets each song's play count to the plays of all its files. */
    public static void fillPlayCounts(List<KGFileForUI> songs) {
        // A song without music is skipped and keeps its count; a failed query also leaves that
        // song's count as it was, since the set comes after the read.
        for (KGFileForUI song : songs) {
            if (song.getMusic() == null) {
                continue;
            }
            Cursor cursor = null;
            try {
                cursor = KGCommonApplication.getContext().getContentResolver().query(CONTENT_URI,
                        new String[]{"play_count"}, "music_id = ?",
                        new String[]{String.valueOf(song.getMusic().getId())}, null);
                // Summed as a long; with record keeping one row per song this is normally that
                // row's count, and 0 when the song has no row.
                long count = 0;
                while (cursor != null && cursor.moveToNext()) {
                    count += cursor.getInt(0);
                }
                song.setPlayCount(count);
            } catch (Exception e) {
                KGLog.e(e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /** At most limit lists of the given kinds that the account played; empty on a read error. */
    public static List<MusicListType> query(int[] listTypes, long userId, int limit) {
        List<MusicListType> lists = new ArrayList<>();
        // No types means no query at all, since an empty IN () list would not be valid SQL.
        if (listTypes == null || listTypes.length == 0) {
            return lists;
        }
        // One placeholder per type, bound after the user id: types {1, 2} for user 7 give "user_id
        // = ? AND list_type IN (?,?)" with args {"7", "1", "2"}.
        StringBuilder where = new StringBuilder("user_id = ? AND list_type IN (");
        String[] args = new String[listTypes.length + 1];
        args[0] = String.valueOf(userId);
        for (int i = 0; i < listTypes.length; i++) {
            where.append(i == 0 ? "?" : ",?");
            args[i + 1] = String.valueOf(listTypes[i]);
        }
        where.append(')');
        Cursor cursor = null;
        try {
            cursor = KGCommonApplication.getContext().getContentResolver().query(RecentPlaylistDao.CONTENT_URI, null,
                    where.toString(), args, "play_time DESC");
            // The size check stops at limit, so a limit of 0 or less returns nothing; syncByType
            // passes Integer.MAX_VALUE to read every row.
            while (cursor != null && cursor.moveToNext() && lists.size() < limit) {
                MusicListType list = new MusicListType();
                list.setId(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
                list.setListType(cursor.getInt(cursor.getColumnIndexOrThrow("list_type")));
                list.setListId(cursor.getLong(cursor.getColumnIndexOrThrow("list_id")));
                // The table has no column of its own for the special id, so it mirrors the list
                // id.
                list.setSpecialId(list.getListId());
                list.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                list.setUserId(cursor.getLong(cursor.getColumnIndexOrThrow("user_id")));
                list.setCoverUrl(cursor.getString(cursor.getColumnIndexOrThrow("cover_url")));
                list.setCreatorName(cursor.getString(cursor.getColumnIndexOrThrow("creator_name")));
                list.setSongCount(cursor.getInt(cursor.getColumnIndexOrThrow("song_count")));
                list.setPlayTime(cursor.getLong(cursor.getColumnIndexOrThrow("play_time")));
                lists.add(list);
            }
        } catch (Exception e) {
            KGLog.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return lists;
    }
}
