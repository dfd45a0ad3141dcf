package com.zaltatro.framework.database;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.zaltatro.android.common.entity.MusicListType;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.database.upgrade.migration.DatabaseMigration;

import java.util.List;

/**
 * The lists (playlists and albums) that a user played lately (table recent_playlists): one row a
 * list of an account, its last play time first. The history page counts them by kind. Values are bound.
 */
public class RecentPlaylistDao {
    public static final String TABLE = "recent_playlists";
    public static final Uri CONTENT_URI = ProviderAuthority.tableUri(TABLE);

    public static DatabaseMigration createMigration(int version) {
        return DatabaseMigration.of(TABLE, version,
                "CREATE TABLE IF NOT EXISTS recent_playlists (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "list_type INTEGER DEFAULT 0,list_id INTEGER DEFAULT 0,name TEXT,user_id INTEGER DEFAULT 0,"
                        + "cover_url TEXT,creator_name TEXT,song_count INTEGER DEFAULT 0,play_time INTEGER DEFAULT 0);");
    }

    private static ContentResolver resolver() {
        return KGCommonApplication.getContext().getContentResolver();
    }

    /** Records that the list was played; with replace, an earlier row of the same list gives way to this one. */
    public static boolean save(MusicListType list, boolean replace) {
        String name = list.getListName() != null ? list.getListName() : list.getName();
        String[] key = {String.valueOf(list.getListType()), String.valueOf(list.getListId()), String.valueOf(list.getUserId())};
        try {
            if (replace) {
                resolver().delete(CONTENT_URI, "list_type = ? AND list_id = ? AND user_id = ?", key);
            }
            ContentValues v = new ContentValues();
            v.put("list_type", list.getListType());
            v.put("list_id", list.getListId());
            v.put("name", name);
            v.put("user_id", list.getUserId());
            v.put("cover_url", list.getCoverUrl());
            v.put("creator_name", list.getCreatorName());
            v.put("song_count", list.getSongCount());
            v.put("play_time", list.getPlayTime() > 0 ? list.getPlayTime() : System.currentTimeMillis());
            return resolver().insert(CONTENT_URI, v) != null;
        } catch (Exception e) {
            KGLog.e(e);
            return false;
        }
    }

    /** Forgets the lists of that name; how many rows went. */
    public static int deleteByName(String name) {
        try {
            return resolver().delete(CONTENT_URI, "name = ?", new String[]{name});
        } catch (Exception e) {
            KGLog.e(e);
            return 0;
        }
    }

    /** How many lists of that kind the account played. */
    public static int count(int listType, long userId) {
        Cursor cursor = null;
        try {
            cursor = resolver().query(CONTENT_URI, null, "list_type = ? AND user_id = ?",
                    new String[]{String.valueOf(listType), String.valueOf(userId)}, null);
            return cursor == null ? 0 : cursor.getCount();
        } catch (Exception e) {
            KGLog.e(e);
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** The lists of those kinds that the account played, the last played first (at most the 100 kept). */
    public static List<MusicListType> queryByTypes(int[] listTypes, long userId) {
        return RecentPlayDao.query(listTypes, userId, KEEP);
    }

    public static List<MusicListType> queryByType(int listType, long userId) {
        return queryByTypes(new int[]{listType}, userId);
    }

    /** Forgets the account's lists of that kind (the user now logged in); how many rows went. */
    public static int deleteByType(int listType) {
        try {
            return resolver().delete(CONTENT_URI, "list_type = ? AND user_id = ?",
                    new String[]{String.valueOf(listType), String.valueOf(com.zaltatro.common.environment.EnvironmentHelper.getUserId())});
        } catch (Exception e) {
            KGLog.e(e);
            return 0;
        }
    }

    /** Forgets the rows of those ids; how many went. */
    public static int deleteByIds(List<Integer> ids) {
        int deleted = 0;
        for (Integer id : ids) {
            try {
                deleted += resolver().delete(CONTENT_URI, "_id = ?", new String[]{String.valueOf(id)});
            } catch (Exception e) {
                KGLog.e(e);
            }
        }
        return deleted;
    }

    /** How many lists of a kind are kept for an account: the last played ones. */
    static final int KEEP = 100;

    /** Keeps only the last KEEP lists of that kind for the account, forgetting older ones. */
    public static void syncByType(int listType, long userId) {
        List<MusicListType> all = RecentPlayDao.query(new int[]{listType}, userId, Integer.MAX_VALUE);
        for (int i = KEEP; i < all.size(); i++) {
            try {
                resolver().delete(CONTENT_URI, "_id = ?", new String[]{String.valueOf(all.get(i).getId())});
            } catch (Exception e) {
                KGLog.e(e);
            }
        }
    }

    /** Renames the rows of that list; notify: tell the content's observers. How many rows changed. */
    public static int updateListName(long listId, String name, boolean notify) {
        ContentValues v = new ContentValues();
        v.put("name", name);
        try {
            int changed = resolver().update(CONTENT_URI, v, "list_id = ?", new String[]{String.valueOf(listId)});
            if (notify && changed > 0) {
                resolver().notifyChange(CONTENT_URI, null);
            }
            return changed;
        } catch (Exception e) {
            KGLog.e(e);
            return 0;
        }
    }
}
