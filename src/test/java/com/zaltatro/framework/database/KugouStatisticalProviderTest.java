/*
 * Goes through the app's ContentResolver to KugouStatisticalProvider's tables. The first test
 * writes, queries, updates and deletes rows of the program local-audio table. The second test
 * inserts a UGC task and finds it with a query URI whose selection is a whole SELECT statement.
 * The third test runs the provider's migration on an empty in-memory database from version 4 and
 * lists the tables it creates.
 */
package com.zaltatro.framework.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.zaltatro.android.ugc.db.UgcTaskUri;
import com.zaltatro.framework.database.program.ProgramLocalAudioColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KugouStatisticalProviderTest {

    /** The program audio table, built by its migration, through the provider the manifest registers. */
    @Test
    public void programAudioRowsRoundTripWithBoundValues() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Insert, bulk insert, the filtered query and the filtered delete all use this table URI.
        // The single-row update uses a different URI built further down.
        Uri table = ProgramLocalAudioColumns.localAudioItemUri;

        ContentValues row = new ContentValues();
        row.put("songid", 7L);
        // The quotes in this value must be stored as plain text. The query later binds it through
        // "?", so it matches literally and selects only song 7.
        row.put("fee_album_id", "x' OR '1'='1");
        Uri inserted = resolver.insert(table, row);
        assertNotNull(inserted);
        // The same ContentValues is reused and put replaces keys, so the bulk insert adds song 8
        // with "b".
        row.put("songid", 8L);
        row.put("fee_album_id", "b");
        assertEquals(1, resolver.bulkInsert(table, new ContentValues[]{row}));

        // is_delete is never put, so the 0 expected here is the column's value for a freshly
        // inserted row.
        Cursor c = resolver.query(table, new String[]{"songid", "is_delete"}, "fee_album_id = ?",
                new String[]{"x' OR '1'='1"}, null);
        try {
            assertEquals(1, c.getCount());
            assertTrue(c.moveToFirst());
            assertEquals(7L, c.getLong(0));
            assertEquals(0, c.getInt(1));
        } finally {
            c.close();
        }

        long id = ContentUris.parseId(inserted);
        // Builds localAudioUri/<id>/<DatabaseTable class name>, and the test expects an update
        // through it to change exactly the inserted row.
        Uri one = Uri.withAppendedPath(ContentUris.withAppendedId(ProgramLocalAudioColumns.localAudioUri, id),
                DatabaseTable.class.getName());
        ContentValues deleted = new ContentValues();
        deleted.put("is_delete", 1);
        assertEquals(1, resolver.update(one, deleted, null, null));
        // Only the row marked with is_delete 1 is removed, which leaves the bulk-inserted row as
        // the single remaining one.
        assertEquals(1, resolver.delete(table, "is_delete = ?", new String[]{"1"}));
        Cursor left = resolver.query(table, null, null, null, null);
        try {
            assertEquals(1, left.getCount());
        } finally {
            left.close();
        }
    }

    /** The UGC task table the upload tasks keep: a row goes in and the task store's select finds it by user. */
    @Test
    public void ugcTaskRowIsFoundByTheTaskStoresSelect() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues row = new ContentValues();
        row.put("user", "42");
        row.put("state", 1);
        row.put("type", 2);
        row.put("content", "{}");
        // The insert needs only these four values.
        assertNotNull(resolver.insert(UgcTaskUri.CONTENT, row));

        // UgcTaskUri.QUERY takes a full SQL statement as the selection, with "?" bound to "42".
        // The row's state 1 is not 5, so it passes the filter.
        Cursor c = resolver.query(UgcTaskUri.QUERY, null, "SELECT content,_id,user,create_time,state,type,message,"
                + "progress,error_code,old_server_id FROM ugctask WHERE user=? AND state != 5", new String[]{"42"}, null);
        try {
            assertEquals(1, c.getCount());
            assertTrue(c.moveToFirst());
            assertEquals(2, c.getInt(c.getColumnIndexOrThrow("type")));
        } finally {
            c.close();
        }
    }

    /** A database of version 4 gets only the tables that version 5 brings (playlist extras, MV history and favourites). */
    @Test
    public void upgradeFromFourAddsOnlyTheNewTables() {
        // create(null) opens an in-memory database, so the migration starts from no app tables at
        // all.
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.create(null);
        KugouStatisticalProvider.migrate(RuntimeEnvironment.getApplication(), db, 4);
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ? ORDER BY name", new String[]{"table"});
        StringBuilder tables = new StringBuilder();
        while (c.moveToNext()) {
            // Skips SQLite's own tables, such as sqlite_sequence, and the android_metadata table
            // that Android's database class adds, so that only the migration's tables are listed.
            if (!c.getString(0).startsWith("sqlite_") && !c.getString(0).equals("android_metadata")) {
                tables.append(c.getString(0)).append(' ');
            }
        }
        c.close();
        db.close();
        // ORDER BY name makes the order alphabetical, and each name is followed by one space,
        // including the last.
        assertEquals("favorite_mv playlist_extra recent_mv ", tables.toString());
    }
}
