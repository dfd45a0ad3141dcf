package com.zaltatro.framework.database.migration;

import android.database.Cursor;

import com.zaltatro.framework.database.wrapper.DatabaseWrapper;

/** Schema checks that keep migrations safe to run twice. */
public final class MigrationUtil {
    private MigrationUtil() {
    }

    /** Whether {@code table} exists and has {@code column}. */
    public static boolean hasColumn(DatabaseWrapper database, String table, String column) {
        Cursor cursor = null;
        try {
            // The table name is an identifier, not a value, so it cannot be bound as a parameter.
            // table_info is read row by row, so it sees columns added after an earlier query.
            cursor = database.rawQuery("PRAGMA table_info(" + table + ")", null);
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                if (column.equalsIgnoreCase(cursor.getString(nameIndex))) {
                    return true;
                }
            }
            return false;
        } catch (RuntimeException e) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
