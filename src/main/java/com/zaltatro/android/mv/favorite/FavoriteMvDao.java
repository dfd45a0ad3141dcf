package com.zaltatro.android.mv.favorite;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.zaltatro.android.common.entity.MV;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.database.ProviderAuthority;
import com.zaltatro.framework.database.upgrade.migration.DatabaseMigration;

import java.util.ArrayList;

/**
 * The user's favourite MVs, newest first (table favorite_mv: one row an MV of an account, by its
 * id and hash, with its name, singer and source). Values are bound.
 */
public class FavoriteMvDao {
    public static final String TABLE = "favorite_mv";
    public static final Uri CONTENT_URI = ProviderAuthority.tableUri(TABLE);

    public static DatabaseMigration createMigration(int version) {
        return DatabaseMigration.of(TABLE, version,
                "CREATE TABLE IF NOT EXISTS favorite_mv (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "user_id INTEGER DEFAULT 0,mv_id INTEGER DEFAULT 0,mv_hash TEXT,name TEXT,singer TEXT,"
                        + "source TEXT,fav_time INTEGER DEFAULT 0);");
    }

    private static ContentResolver resolver() {
        return KGCommonApplication.getContext().getContentResolver();
    }

    private static String[] key(long userId, MV mv) {
        return new String[]{String.valueOf(userId), String.valueOf(mv.getMvId()), mv.getMvHash() == null ? "" : mv.getMvHash()};
    }

    private static final String BY_MV = "user_id = ? AND mv_id = ? AND IFNULL(mv_hash, '') = ?";

    /** The account's favourite MVs, newest first, at most limit (-1 all); each takes sourcePath as its source when it kept none. */
    public static ArrayList<MV> load(long userId, String sourcePath, int limit) {
        ArrayList<MV> mvs = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = resolver().query(CONTENT_URI, null, "user_id = ?", new String[]{String.valueOf(userId)},
                    "fav_time DESC, _id DESC");
            while (cursor != null && cursor.moveToNext() && (limit < 0 || mvs.size() < limit)) {
                String source = cursor.getString(cursor.getColumnIndexOrThrow("source"));
                MV mv = new MV(source == null ? sourcePath : source);
                mv.setMvId(cursor.getLong(cursor.getColumnIndexOrThrow("mv_id")));
                mv.setId(mv.getMvId()); // the favourites page and its events match rows by getId
                mv.setMvHash(cursor.getString(cursor.getColumnIndexOrThrow("mv_hash")));
                mv.setHash(mv.getMvHash()); // the favourites page plays from the tapped MV's hash under this name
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

    public static boolean isFavorite(long userId, MV mv) {
        Cursor cursor = null;
        try {
            cursor = resolver().query(CONTENT_URI, null, BY_MV, key(userId, mv), null);
            return cursor != null && cursor.moveToFirst();
        } catch (Exception e) {
            KGLog.e(e);
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** Keeps the MV among the account's favourites; whether it is among them now. */
    public static boolean add(long userId, MV mv) {
        if (isFavorite(userId, mv)) {
            return true;
        }
        ContentValues v = new ContentValues();
        v.put("user_id", userId);
        v.put("mv_id", mv.getMvId());
        v.put("mv_hash", mv.getMvHash());
        v.put("name", mv.getMvName());
        v.put("singer", mv.getSingerName());
        v.put("source", mv.getSource());
        v.put("fav_time", System.currentTimeMillis());
        try {
            return resolver().insert(CONTENT_URI, v) != null;
        } catch (Exception e) {
            KGLog.e(e);
            return false;
        }
    }

    /** Takes the MV out of the account's favourites; whether a row went. */
    public static boolean remove(long userId, MV mv) {
        try {
            return resolver().delete(CONTENT_URI, BY_MV, key(userId, mv)) > 0;
        } catch (Exception e) {
            KGLog.e(e);
            return false;
        }
    }
}
