/*
 * A content provider that maps each Uri to a table in one SQLite database and passes the caller's
 * selection and arguments through to SQLite. A row id found in the Uri is added as an extra "_id =
 * ?" condition whose value comes first among the arguments. The schema comes from a list of
 * migration steps, each tagged with a version. When the database is created or upgraded, only the
 * steps newer than the stored version run. Queries on raw Uris skip the table mapping and run the
 * selection as a complete statement. Writes that change rows send a change notice on the Uri that
 * was written.
 */
package com.zaltatro.framework.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import com.zaltatro.common.msgcenter.follow.FollowUserTable;
import com.zaltatro.framework.database.album.AlbumDownloadTable;
import com.zaltatro.framework.database.author.AuthorNameTable;
import com.zaltatro.framework.database.program.ProgramFeeColumns;
import com.zaltatro.framework.database.program.ProgramLocalAudioColumns;
import com.zaltatro.framework.database.upgrade.migration.DatabaseMigration;
import com.zaltatro.framework.database.wrapper.DatabaseWrapper;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The app's content provider. Its Uris name the table first and end in a marker class name
 * ({@link DatabaseTable} for table access), with an optional row id between:
 * content://AUTHORITY/TABLE[/ID]/MARKER. Selections and their arguments go to SQLite as the caller
 * gives them, so values stay bound parameters. A query on a table's "subset" Uri
 * (content://AUTHORITY/TABLE/subset/MARKER) or on raw_query takes a whole select statement as its
 * selection. The schema is built and upgraded by the tables' migration steps.
 */
public class KugouStatisticalProvider extends ContentProvider {
    static final String DATABASE_NAME = "kugou_child.db";
    static final int DATABASE_VERSION = 5;
    /**
     * Table names cannot be bound as parameters, so any Uri whose first segment is not a plain
     * identifier is rejected before it reaches SQL text.
     */
    private static final Pattern TABLE_NAME = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");

    private SQLiteOpenHelper helper;

    /** The schema steps of the tables in the build, each tagged with the version that brings it. */
    static List<DatabaseMigration> migrations() {
        // Runs in list order, so a step that relies on another table has to come after the step
        // that creates it. A new table needs a step tagged with DATABASE_VERSION or lower,
        // otherwise it is never run.
        return Arrays.asList(
                ProgramLocalAudioColumns.createTable(1),
                ProgramFeeColumns.createTable(1),
                AlbumDownloadTable.createMigration(1),
                AuthorNameTable.createMigration(1),
                KGPlayListDao.createMigration(1),
                KGMusicDao.createMigration(1),
                PlaylistSongDao.createMigration(1),
                LocalMusicDao.createMigration(1),
                DownloadTaskDao.createMigration(1),
                ugcTaskTable(2),
                FollowUserTable.createTable(2),
                RecentPlaylistDao.createMigration(3),
                RadioDao.createMigration(3),
                AlbumDao.createMigration(3),
                RecentPlayDao.createMigration(4),
                PlaylistExtraDao.createMigration(5),
                com.zaltatro.android.mymusic.playlist.mv.data.RecentMvHelper.createMigration(5),
                com.zaltatro.android.mv.favorite.FavoriteMvDao.createMigration(5));
    }

    /** The UGC upload tasks (UgcTaskDb): each task's user, state, progress and its content as JSON. */
    static DatabaseMigration ugcTaskTable(int version) {
        return new DatabaseMigration("ugctask", version) {
            @Override
            public void migrate(Context context, DatabaseWrapper database) {
                database.execSql("CREATE TABLE IF NOT EXISTS ugctask (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "user TEXT,state INTEGER DEFAULT 0,message TEXT,error_code INTEGER DEFAULT 0,content TEXT,"
                        + "create_time INTEGER DEFAULT 0,type INTEGER DEFAULT 0,progress INTEGER DEFAULT 0,"
                        + "old_server_id INTEGER DEFAULT 0);");
            }
        };
    }

    @Override
    public boolean onCreate() {
        final Context context = getContext();
        // SQLiteOpenHelper opens the database only on the first getReadableDatabase() or
        // getWritableDatabase() call, so these callbacks run then and not during onCreate().
        helper = new SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                migrate(context, db, 0);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                migrate(context, db, oldVersion);
            }
        };
        return true;
    }

    /**
     * A fresh database passes 0 and runs every step. An upgrade from version 3 runs only the steps
     * tagged 4 and 5, the ones the stored database does not have yet.
     */
    static void migrate(Context context, SQLiteDatabase db, int fromVersion) {
        DatabaseWrapper wrapper = new DatabaseWrapper(db);
        for (DatabaseMigration migration : migrations()) {
            if (migration.getVersion() > fromVersion) {
                migration.migrate(context, wrapper);
            }
        }
    }

    /** The table a Uri names; only plain identifiers are taken, as they go into SQL text. */
    private static String table(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.isEmpty() || !TABLE_NAME.matcher(segments.get(0)).matches()) {
            throw new IllegalArgumentException("no table in " + uri);
        }
        return segments.get(0);
    }

    /** The row id of content://AUTHORITY/TABLE/ID/MARKER, or -1. */
    private static long rowId(Uri uri) {
        List<String> segments = uri.getPathSegments();
        // At least three segments are required so that TABLE/MARKER, which has two, is never read
        // as a row id. Example: kugou_playlists/7/DatabaseTable gives 7.
        if (segments.size() >= 3 && TextUtils.isDigitsOnly(segments.get(1))) {
            return Long.parseLong(segments.get(1));
        }
        return -1;
    }

    private static String withRow(Uri uri, String selection) {
        if (rowId(uri) < 0) {
            return selection;
        }
        // The caller's selection is put in parentheses so that an OR inside it cannot escape the
        // row condition.
        return TextUtils.isEmpty(selection) ? "_id = ?" : "_id = ? AND (" + selection + ")";
    }

    private static String[] withRowArg(Uri uri, String[] selectionArgs) {
        long id = rowId(uri);
        if (id < 0) {
            return selectionArgs;
        }
        int n = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[n + 1];
        // The row id takes index 0 because "_id = ?" comes first in the selection that withRow()
        // builds.
        args[0] = String.valueOf(id);
        if (n > 0) {
            System.arraycopy(selectionArgs, 0, args, 1, n);
        }
        return args;
    }

    /** Whether the Uri's selection is a whole select statement. */
    private static boolean isRawQuery(Uri uri) {
        List<String> segments = uri.getPathSegments();
        // Either Uri form, raw_query or TABLE/subset/MARKER, makes query() run the selection as a
        // whole statement.
        return (!segments.isEmpty() && "raw_query".equals(segments.get(0)))
                || (segments.size() >= 3 && "subset".equals(segments.get(1)));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (isRawQuery(uri)) {
            // The projection and sort order are not used here, and no notification Uri is set on
            // the cursor.
            return helper.getReadableDatabase().rawQuery(selection, selectionArgs);
        }
        Cursor cursor = helper.getReadableDatabase().query(table(uri), projection, withRow(uri, selection),
                withRowArg(uri, selectionArgs), null, null, sortOrder);
        // Cursors registered on this Uri are told when a write later sends a change notice for it.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(table(uri), null, values);
        // SQLite's insert returns -1 on failure, and that is passed on to the caller as null.
        if (id < 0) {
            return null;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String table = table(uri);
        int inserted = 0;
        // Every row goes into one transaction. A row whose insert returns -1 is skipped and not
        // counted, and the other rows are still committed.
        db.beginTransaction();
        try {
            for (ContentValues row : values) {
                if (db.insert(table, null, row) >= 0) {
                    inserted++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // A single change notice covers the whole batch, and none is sent when nothing was
        // inserted.
        if (inserted > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return inserted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(table(uri), values, withRow(uri, selection),
                withRowArg(uri, selectionArgs));
        // No notice is sent when no row matched, so observers are not woken for an update that did
        // nothing.
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete(table(uri), withRow(uri, selection),
                withRowArg(uri, selectionArgs));
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is given for any Uri.
        return null;
    }
}
