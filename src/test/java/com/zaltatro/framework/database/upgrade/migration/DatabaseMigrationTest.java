/*
 * Runs three migration steps against an in-memory database wrapped in DatabaseWrapper: one that
 * creates a table, one that adds a column, and a custom VersionedMigration that counts its runs.
 * The table step runs once and a row is inserted; then all three steps run twice more. The test
 * checks that the column exists once, that hasColumn returns false for a missing table, that the
 * custom step ran both times, and that the old row received the new column's default.
 */
package com.zaltatro.framework.database.upgrade.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zaltatro.framework.database.migration.MigrationUtil;
import com.zaltatro.framework.database.migration.core.VersionedMigration;
import com.zaltatro.framework.database.wrapper.DatabaseWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DatabaseMigrationTest {

    /** Steps run twice leave one table and one new column, and the rows already there keep their values. */
    @Test
    public void stepsAreSafeToRepeatAndKeepRows() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        DatabaseWrapper wrapper = new DatabaseWrapper(db);
        // IF NOT EXISTS makes every repeat of this statement do nothing.
        DatabaseMigration create = new CreateTableMigration("t1", 1, Collections.singletonList(
                "CREATE TABLE IF NOT EXISTS file (_id INTEGER PRIMARY KEY AUTOINCREMENT, hash TEXT)"));
        // SQLite rejects adding a column that already exists, so the second pass of the loop only
        // succeeds if this step skips the ALTER once the named column is there.
        DatabaseMigration column = new ColumnMigration("t2", 2, "file", "songname",
                "ALTER TABLE file ADD COLUMN songname text  DEFAULT ''");
        // An array is used because the anonymous class can only change a captured local through an
        // effectively final reference.
        final int[] runs = {0};
        DatabaseMigration custom = new VersionedMigration("t3", 3) {
            @Override
            public void migrate(android.content.Context context, DatabaseWrapper database) {
                runs[0]++;
            }
        };

        create.migrate(RuntimeEnvironment.getApplication(), wrapper);
        ContentValues row = new ContentValues();
        row.put("hash", "abc");
        // The row is inserted before the column exists, so it can only get songname from the
        // column's DEFAULT ''.
        db.insert("file", null, row);
        assertFalse(MigrationUtil.hasColumn(wrapper, "file", "songname"));
        for (int i = 0; i < 2; i++) {
            create.migrate(RuntimeEnvironment.getApplication(), wrapper);
            column.migrate(RuntimeEnvironment.getApplication(), wrapper);
            custom.migrate(RuntimeEnvironment.getApplication(), wrapper);
        }

        assertTrue(MigrationUtil.hasColumn(wrapper, "file", "songname"));
        assertFalse(MigrationUtil.hasColumn(wrapper, "missing_table", "songname"));
        // Two runs show that a custom step's body runs on every call, with no guard of its own.
        assertEquals(2, runs[0]);
        Cursor c = db.rawQuery("SELECT hash, songname FROM file WHERE hash = ?", new String[]{"abc"});
        try {
            assertTrue(c.moveToFirst());
            assertEquals("", c.getString(1));
            assertEquals(1, c.getCount());
        } finally {
            c.close();
            // Closed in finally, so the database closes even when an assertion fails.
            db.close();
        }
    }
}
