/*
 * Names the author_name table's content Uris and the migration that creates it, with each row
 * pairing an authorId with an author name.
 */
package com.zaltatro.framework.database.author;

import android.net.Uri;
import android.provider.BaseColumns;

import com.zaltatro.framework.database.DatabaseTable;
import com.zaltatro.framework.database.upgrade.migration.CreateTableMigration;
import com.zaltatro.framework.database.upgrade.migration.DatabaseMigration;

import java.util.Collections;

/** Singers' names by author id. */
public class AuthorNameTable implements BaseColumns {
    public static final Uri contentUri = Uri.parse("content://com.zaltatro.android.child.provider/author_name");
    /**
     * tableUri adds DatabaseTable's fully qualified class name as one more path segment after
     * contentUri.
     */
    public static final Uri tableUri = Uri.withAppendedPath(contentUri, DatabaseTable.class.getName());

    public static DatabaseMigration createMigration(int version) {
        // IF NOT EXISTS keeps the step harmless on a database that already has the table;
        // CreateTableMigration gets this one statement under the table's name and version.
        return new CreateTableMigration("author_name", version, Collections.singletonList(
                "CREATE TABLE IF NOT EXISTS author_name (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "authorId INTEGER,author_name TEXT);"));
    }
}
