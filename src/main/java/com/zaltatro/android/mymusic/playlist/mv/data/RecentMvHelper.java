package com.zaltatro.android.mymusic.playlist.mv.data;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.zaltatro.android.common.entity.MV;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.database.ProviderAuthority;
import com.zaltatro.framework.database.upgrade.migration.DatabaseMigration;

import java.util.ArrayList;
import java.util.List;

/**
 * The MVs an account played lately, newest first (table recent_mv: one row an MV of an account,
 * with its id, hash, name, singer, source and last play time); the playback page records each MV it
 * opens, and the oldest rows past KEEP go. Values are bound.
 */
public class RecentMvHelper {
    public static final String TABLE = "recent_mv";
    public static final Uri CONTENT_URI = ProviderAuthority.tableUri(TABLE);
    /** How many played MVs the history keeps. */
    public static final int KEEP = 100;

    public static DatabaseMigration createMigration(int version) {
        return DatabaseMigration.of(TABLE, version,
                "CREATE TABLE IF NOT EXISTS recent_mv (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "user_id INTEGER DEFAULT 0,mv_id INTEGER DEFAULT 0,mv_hash TEXT,name TEXT,singer TEXT,"
                        + "source TEXT,play_time INTEGER DEFAULT 0);");
    }

    private static ContentResolver resolver() {
        return KGCommonApplication.getContext().getContentResolver();
    }

    private static String user() {
        return String.valueOf(EnvironmentHelper.getUserId());
    }

    /** Records that the MV was played now; an earlier row of it gives way, and the history keeps KEEP. */
    public static void save(MV mv) {
        if (mv == null) {
            return;
        }
        try {
            delete(mv);
            ContentValues v = new ContentValues();
            v.put("user_id", EnvironmentHelper.getUserId());
            v.put("mv_id", mv.getMvId());
            v.put("mv_hash", mv.getMvHash());
            v.put("name", mv.getMvName());
            v.put("singer", mv.getSingerName());
            v.put("source", mv.getSource());
            v.put("play_time", System.currentTimeMillis());
            resolver().insert(CONTENT_URI, v);
            List<MV> all = load(Integer.MAX_VALUE);
            for (int i = KEEP; i < all.size(); i++) {
                delete(all.get(i));
            }
        } catch (Exception e) {
            KGLog.e(e);
        }
    }

    /** The account's played MVs, the last played first, at most limit; empty on a read error. */
    public static List<MV> load(int limit) {
        List<MV> mvs = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = resolver().query(CONTENT_URI, null, "user_id = ?", new String[]{user()}, "play_time DESC, _id DESC");
            while (cursor != null && cursor.moveToNext() && mvs.size() < limit) {
                MV mv = new MV(cursor.getString(cursor.getColumnIndexOrThrow("source")));
                mv.setMvId(cursor.getLong(cursor.getColumnIndexOrThrow("mv_id")));
                mv.setMvHash(cursor.getString(cursor.getColumnIndexOrThrow("mv_hash")));
                mv.setMvName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                mv.setSingerName(cursor.getString(cursor.getColumnIndexOrThrow("singer")));
                mvs.add(mv);
            }
        } catch (Exception e) {
            KGLog.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mvs;
    }

    public static int count() {
        return load(Integer.MAX_VALUE).size();
    }

    /** Forgets the MV (by its id and hash) in the account's history; how many rows went. */
    public static int delete(MV mv) {
        try {
            return resolver().delete(CONTENT_URI, "user_id = ? AND mv_id = ? AND IFNULL(mv_hash, '') = ?",
                    new String[]{user(), String.valueOf(mv.getMvId()), mv.getMvHash() == null ? "" : mv.getMvHash()});
        } catch (Exception e) {
            KGLog.e(e);
            return 0;
        }
    }

    /** Forgets the account's whole MV history. */
    public static int clear() {
        try {
            return resolver().delete(CONTENT_URI, "user_id = ?", new String[]{user()});
        } catch (Exception e) {
            KGLog.e(e);
            return 0;
        }
    }
}
