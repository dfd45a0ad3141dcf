/*
 * Reads and writes the song list rows of the kugou_playlists table through the app's content
 * provider. Most lookups build a selection with typed(), which puts the list type first and, for
 * type 2, adds the signed-in account's id, then pass it to query() or first(). Those two turn
 * cursor rows into Playlist objects with fromCursor(). Writes go through insert() with toValues()
 * or through update() by row id. Failures are logged and come back as null, empty, 0, -1 or false
 * rather than thrown. Many public methods are alternate names for the same lookup.
 */
package com.zaltatro.framework.database;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.database.upgrade.migration.DatabaseMigration;
import com.zaltatro.framework.database.wrapper.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The song lists table (kugou_playlists). Type 1 holds the lists made on this device before sign-in
 * (row 1 is the default "我喜欢" list), type 2 the signed-in account's lists (column userAccount),
 * type -1 the app's own hidden lists. create_type 2 marks a list the user made, 1 one collected
 * from another user; source_id is the album or bill that a list copies. Values are bound.
 */
public class KGPlayListDao {
    public static final String TABLE = "kugou_playlists";
    public static final Uri CONTENT_URI = ProviderAuthority.tableUri(TABLE);
    public static final String DEFAULT_FAV_NAME = "我喜欢";

    /**
     * Both statements can run again without harm: the table is created only if missing, and INSERT
     * OR IGNORE leaves an existing row 1 and its current name as they are.
     */
    public static DatabaseMigration createMigration(int version) {
        return new DatabaseMigration(TABLE, version) {
            @Override
            public void migrate(Context context, DatabaseWrapper database) {
                database.execSql("CREATE TABLE IF NOT EXISTS kugou_playlists (_id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT,"
                        + "type INTEGER,list_type INTEGER DEFAULT 0,create_type INTEGER DEFAULT 2,userAccount INTEGER DEFAULT 0,"
                        + "list_id INTEGER DEFAULT 0,global_collection_id TEXT,special_id INTEGER DEFAULT 0,"
                        + "list_user_id INTEGER DEFAULT 0,list_source INTEGER DEFAULT 0,source_id TEXT,mark TEXT,"
                        + "offline_state INTEGER DEFAULT 0,cover_url TEXT,source_type INTEGER DEFAULT 0,"
                        + "song_count INTEGER DEFAULT 0,sort INTEGER DEFAULT 0,create_time INTEGER DEFAULT 0);");
                database.execSql("INSERT OR IGNORE INTO kugou_playlists (_id,name,type,create_type) VALUES (1,?,1,2);",
                        new Object[]{DEFAULT_FAV_NAME});
            }
        };
    }

    /** The account filter of the type 2 lists: userAccount in (placeholders), bound to args. */
    public static class AccountSelection {
        /**
         * Must hold exactly one "?" for each entry of args, in the same order, because typed()
         * adds both to the same query.
         */
        public final String placeholders;
        public final String[] args;

        public AccountSelection(String placeholders, String[] args) {
            this.placeholders = placeholders;
            this.args = args;
        }
    }

    public static class ArrayUtil {
        /**
         * Returns a new array with first's elements followed by second's, e.g. ["a"] and ["b","c"]
         * give ["a","b","c"].
         */
        public static String[] concat(String[] first, String[] second) {
            String[] all = Arrays.copyOf(first, first.length + second.length);
            System.arraycopy(second, 0, all, first.length, second.length);
            return all;
        }
    }

    public static AccountSelection getAccountSelection() {
        // A single placeholder bound to the current user id, so type 2 lookups see only the rows
        // stored for that account.
        return new AccountSelection("?", new String[]{String.valueOf(EnvironmentHelper.getUserId())});
    }

    private static ContentResolver resolver() {
        // Uses the application context, so the resolver does not depend on any screen's lifetime.
        return KGCommonApplication.getContext().getContentResolver();
    }

    /** The selection of a type, limited to the signed-in account for type 2; args gain their values. */
    private static String typed(String selection, int type, List<String> args) {
        // The type's "?" comes first in the SQL text, so its value is put at index 0, ahead of the
        // values the caller already added for the selection. The account values go at the end to
        // match the clause appended last. Example: getPlaylistByName("Rock", 2) turns args
        // ["Rock"] into ["2","Rock",uid] for "type = ? AND name = ? AND userAccount in (?)".
        args.add(0, String.valueOf(type));
        String typed = "type = ?" + (TextUtils.isEmpty(selection) ? "" : " AND " + selection);
        if (type == 2) {
            AccountSelection account = getAccountSelection();
            args.addAll(Arrays.asList(account.args));
            typed += " AND userAccount in (" + account.placeholders + ")";
        }
        return typed;
    }

    private static List<Playlist> query(String selection, List<String> args, String order) {
        List<Playlist> lists = new ArrayList<>();
        Cursor cursor = null;
        try {
            // A null projection returns every column, which fromCursor() needs because it looks
            // each one up by name.
            cursor = resolver().query(CONTENT_URI, null, selection, args.toArray(new String[0]), order);
            while (cursor != null && cursor.moveToNext()) {
                lists.add(fromCursor(cursor));
            }
        } catch (Exception e) {
            // Any failure gives the rows read so far, usually none, so callers cannot tell a
            // failed query from an empty result.
            KGLog.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return lists;
    }

    private static Playlist first(String selection, List<String> args) {
        // Sorting by _id makes the oldest matching row win when several rows match, for example
        // two type 2 lists that share one name.
        List<Playlist> lists = query(selection, args, "_id");
        return lists.isEmpty() ? null : lists.get(0);
    }

    private static List<String> args(Object... values) {
        List<String> args = new ArrayList<>();
        for (Object value : values) {
            // String.valueOf turns a null value into the text "null", which is then bound as a
            // plain string and never as SQL NULL.
            args.add(String.valueOf(value));
        }
        return args;
    }

    /**
     * getColumnIndexOrThrow fails if a column is missing from the cursor. Inside query() that
     * exception is caught, and the whole result is cut short at that row.
     */
    static Playlist fromCursor(Cursor c) {
        Playlist p = new Playlist();
        p.setId(c.getInt(c.getColumnIndexOrThrow("_id")));
        p.setName(c.getString(c.getColumnIndexOrThrow("name")));
        p.setType(c.getInt(c.getColumnIndexOrThrow("type")));
        p.setListType(c.getInt(c.getColumnIndexOrThrow("list_type")));
        p.setCreateType(c.getInt(c.getColumnIndexOrThrow("create_type")));
        p.setListId(c.getInt(c.getColumnIndexOrThrow("list_id")));
        p.setGlobalId(c.getString(c.getColumnIndexOrThrow("global_collection_id")));
        p.setSpecialId(c.getLong(c.getColumnIndexOrThrow("special_id")));
        p.setListUserId(c.getLong(c.getColumnIndexOrThrow("list_user_id")));
        p.setListSource(c.getInt(c.getColumnIndexOrThrow("list_source")));
        p.setSourceId(c.getString(c.getColumnIndexOrThrow("source_id")));
        p.setMark(c.getString(c.getColumnIndexOrThrow("mark")));
        p.setOfflineState(c.getInt(c.getColumnIndexOrThrow("offline_state")));
        p.setCoverUrl(c.getString(c.getColumnIndexOrThrow("cover_url")));
        p.setSourceType(c.getInt(c.getColumnIndexOrThrow("source_type")));
        p.setSongCount(c.getInt(c.getColumnIndexOrThrow("song_count")));
        p.setSort(c.getInt(c.getColumnIndexOrThrow("sort")));
        return p;
    }

    private static ContentValues toValues(Playlist p) {
        ContentValues v = new ContentValues();
        v.put("name", p.getName());
        v.put("type", p.getType());
        v.put("list_type", p.getListType());
        // A create_type of 0 counts as unset and is stored as 2, the same as the column default.
        v.put("create_type", p.getCreateType() == 0 ? 2 : p.getCreateType());
        // Only type 2 rows are tied to an account; rows of every other type store 0 and are never
        // filtered by account.
        v.put("userAccount", p.getType() == 2 ? EnvironmentHelper.getUserId() : 0);
        v.put("list_id", p.getListId());
        v.put("global_collection_id", p.getGlobalId());
        v.put("special_id", p.getSpecialId());
        v.put("list_user_id", p.getListUserId());
        v.put("list_source", p.getListSource());
        v.put("source_id", p.getSourceId());
        v.put("mark", p.getMark());
        v.put("offline_state", p.getOfflineState());
        v.put("cover_url", p.getCoverUrl());
        v.put("source_type", p.getSourceType());
        v.put("song_count", p.getSongCount());
        // Stamped on each write. The five-argument getPlaylists() orders its results by this
        // value, newest first.
        v.put("create_time", System.currentTimeMillis());
        return v;
    }

    /** Writes a new list; its row's Uri, or null. */
    public static Uri insert(Playlist playlist) {
        try {
            // Returns null both when the provider's insert fails and when it throws.
            return resolver().insert(CONTENT_URI, toValues(playlist));
        } catch (Exception e) {
            KGLog.e(e);
            return null;
        }
    }

    /** Writes a new list and gives it its row id; the flag asks for a change notice. */
    public static long addPlaylist(Playlist playlist, boolean notify) {
        Uri uri = insert(playlist);
        if (uri == null) {
            return -1;
        }
        // Reads the new row id from the last path segment of the returned Uri and writes it back
        // into the caller's object, so the same Playlist can then be used for updates by id.
        playlist.setId((int) ContentUris.parseId(uri));
        if (notify) {
            // Sent on the table Uri only when the caller asks for it, for observers of that Uri.
            resolver().notifyChange(CONTENT_URI, null);
        }
        return playlist.getId();
    }

    public static Playlist getPlaylistById(long id) {
        // Has no type or account filter, so a row of any type or account is found by its id.
        return first("_id = ?", args(id));
    }

    public static Playlist queryPlaylistById(long id) {
        return getPlaylistById(id);
    }

    public static Playlist getPlaylist(long id) {
        return getPlaylistById(id);
    }

    public static Playlist getPlaylistByName(String name, int type) {
        List<String> args = args(name);
        return first(typed("name = ?", type, args), args);
    }

    /** The list of that name; an empty name means the account's default "我喜欢" list. */
    public static Playlist queryPlaylist(String name, int type) {
        // A null or empty name looks up "我喜欢" within the given type. For type 2 that also means
        // the signed-in account.
        return getPlaylistByName(TextUtils.isEmpty(name) ? DEFAULT_FAV_NAME : name, type);
    }

    public static Playlist getPlaylist(String name, int type) {
        return getPlaylistByName(name, type);
    }

    public static int getPlaylistIdByName(String name, int type) {
        Playlist playlist = getPlaylistByName(name, type);
        // A return of 0 means no list was found. Row ids start at 1 in this table, so 0 is never a
        // real list id.
        return playlist == null ? 0 : playlist.getId();
    }

    public static boolean isPlaylistExists(String name, int type) {
        return getPlaylistByName(name, type) != null;
    }

    public static boolean isPlaylistExist(String name, int type) {
        return isPlaylistExists(name, type);
    }

    public static boolean hasPlaylist(String name, int type) {
        return isPlaylistExists(name, type);
    }

    /** The local id of the list that copies an album or bill, or 0. */
    public static int getPlaylistId(String sourceId, int type) {
        List<String> args = args(sourceId);
        // Matches source_id as text, so a numeric album id passed through the overload below has
        // to match the stored digits exactly.
        Playlist playlist = first(typed("source_id = ?", type, args), args);
        return playlist == null ? 0 : playlist.getId();
    }

    public static int getPlaylistId(long albumId, int type) {
        return getPlaylistId(String.valueOf(albumId), type);
    }

    public static int findPlaylistId(long albumId, int type) {
        return getPlaylistId(albumId, type);
    }

    /** The local id of the collected copy of another user's list, or 0. */
    public static int getGuestPlaylistId(long listUserId, int createListId, int type, int listSource) {
        List<String> args = args(listUserId, createListId, listSource);
        // Returns the local _id. The next method, which matches list_user_id and list_id in a
        // similar way, returns the cloud list_id instead.
        Playlist playlist = first(typed("list_user_id = ? AND list_id = ? AND list_source = ?", type, args), args);
        return playlist == null ? 0 : playlist.getId();
    }

    /** The cloud list id of the account's collected copy of a user's list, or 0. */
    public static int getFavListId(long ownerUserId, long listId, int type, int sourceType) {
        List<String> args = args(ownerUserId, listId, sourceType);
        Playlist playlist = first(typed("list_user_id = ? AND list_id = ? AND source_type = ?", type, args), args);
        return playlist == null ? 0 : playlist.getListId();
    }

    public static int getFavListIdBySpecialId(long specialId) {
        // Ids of 0 or less are not looked up at all and give 0 directly.
        if (specialId <= 0) {
            return 0;
        }
        List<String> args = args(specialId);
        // Always searches type 2 rows, so only the signed-in account's lists can match.
        Playlist playlist = first(typed("special_id = ?", 2, args), args);
        return playlist == null ? 0 : playlist.getListId();
    }

    public static Playlist getPlaylistByGlobalId(String globalCollectionId) {
        if (TextUtils.isEmpty(globalCollectionId)) {
            return null;
        }
        // Has no type or account filter: the first row by _id with this global id is returned,
        // whatever its owner.
        return first("global_collection_id = ?", args(globalCollectionId));
    }

    public static List<Playlist> getPlaylistsByType(int type) {
        List<String> args = new ArrayList<>();
        // The order "sort, _id" puts lower sort values first and breaks ties by the oldest row.
        return query(typed(null, type, args), args, "sort, _id");
    }

    public static List<Playlist> getPlaylists(int type) {
        return getPlaylistsByType(type);
    }

    /**
     * The lists of a type, newest first: the user's own ones and the default list only when asked,
     * of one list source (-1 any), at most limit (-1 all).
     */
    public static ArrayList<Playlist> getPlaylists(int type, boolean withOwn, boolean withDefault, int listSource, int limit) {
        List<String> args = new ArrayList<>();
        StringBuilder selection = new StringBuilder();
        if (!withOwn) {
            selection.append("create_type != 2");
        }
        if (!withDefault) {
            selection.append(selection.length() > 0 ? " AND " : "").append("name != ?");
            args.add(DEFAULT_FAV_NAME);
        }
        if (listSource != -1) {
            selection.append(selection.length() > 0 ? " AND " : "").append("list_source = ?");
            args.add(String.valueOf(listSource));
        }
        List<String> all = new ArrayList<>();
        // typed() fills the type values, plus the account value for type 2, into a fresh list
        // first, then the extra values are appended. Together these follow the order of the SQL
        // text. Example: type 2, withOwn false, withDefault false, listSource 3 gives "type = ?
        // AND userAccount in (?) AND create_type != 2 AND name != ? AND list_source = ?" with
        // ["2",uid,"我喜欢","3"].
        String typed = typed(null, type, all);
        all.addAll(args);
        List<Playlist> lists = query(typed + (selection.length() > 0 ? " AND " + selection : ""), all, "create_time DESC, _id DESC");
        // The limit is applied in memory after every match has been read. The subList view is
        // copied into a new ArrayList so the result stands on its own.
        return new ArrayList<>(limit >= 0 && lists.size() > limit ? lists.subList(0, limit) : lists);
    }

    /** The name itself if no type 2 list has it, else the rename pattern's first free name. */
    public static String getAvailableName(String name, String renamePattern, String originalName) {
        // Checks only the signed-in account's type 2 lists, not lists of other types or accounts.
        if (!isPlaylistExists(name, 2)) {
            return name;
        }
        for (int i = 1; ; i++) {
            // The pattern gets originalName and i in that order. For example, "%s(%d)" with "Mix"
            // and 1 gives "Mix(1)". If the result equals the name being replaced or lacks the
            // number, it falls back to originalName + "(i)". Numbers are tried from 1 upward until
            // one name is free.
            String candidate = String.format(renamePattern, originalName, i);
            if (candidate.equals(name) || !candidate.contains(String.valueOf(i))) {
                candidate = originalName + "(" + i + ")";
            }
            if (!isPlaylistExists(candidate, 2)) {
                return candidate;
            }
        }
    }

    public static String buildUniqueName(String name, String renamePattern, String originalName) {
        return getAvailableName(name, renamePattern, originalName);
    }

    private static int update(long id, ContentValues values) {
        try {
            // Returns the number of changed rows. That is 0 when no row has the id and also when
            // the update throws.
            return resolver().update(CONTENT_URI, values, "_id = ?", new String[]{String.valueOf(id)});
        } catch (Exception e) {
            KGLog.e(e);
            return 0;
        }
    }

    /** Removes the list and its entries; whether the list was there. */
    public static boolean deletePlaylist(long id) {
        try {
            // The list's entries in PlaylistSongDao's table are removed first. Only the second
            // delete, of the list row, decides the return value, so a list with no entries still
            // reports true.
            resolver().delete(PlaylistSongDao.CONTENT_URI, "plistid = ?", new String[]{String.valueOf(id)});
            return resolver().delete(CONTENT_URI, "_id = ?", new String[]{String.valueOf(id)}) > 0;
        } catch (Exception e) {
            KGLog.e(e);
            return false;
        }
    }

    public static int setOfflineState(long id, int state) {
        ContentValues values = new ContentValues();
        values.put("offline_state", state);
        return update(id, values);
    }

    /** The list's place among the lists (lower first). */
    public static int setSort(long id, int sort) {
        ContentValues values = new ContentValues();
        // Read by getPlaylistsByType(), which orders lists by this value before _id.
        values.put("sort", sort);
        return update(id, values);
    }

    /** The number of songs that the list's row shows. */
    public static int setSongCount(long id, int count) {
        ContentValues values = new ContentValues();
        values.put("song_count", count);
        return update(id, values);
    }

    public static int updateListName(long id, String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        return update(id, values);
    }
}
