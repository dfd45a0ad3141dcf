/*
 * Names the album_download table's content Uris and the migration that creates it, with one row
 * per album id, its last download time and an avatar count that starts at 0.
 */
package com.zaltatro.framework.database.album;

import android.net.Uri;
import android.provider.BaseColumns;

import com.zaltatro.framework.database.DatabaseTable;
import com.zaltatro.framework.database.upgrade.migration.CreateTableMigration;
import com.zaltatro.framework.database.upgrade.migration.DatabaseMigration;

import java.util.Collections;

/** When each album's avatars were last downloaded, and how many. */
public class AlbumDownloadTable implements BaseColumns {
    public static final Uri contentUri = Uri.parse("content://com.zaltatro.android.child.provider/album_download");
    /**
     * tableUri adds DatabaseTable's fully qualified class name as one more path segment after
     * contentUri.
     */
    public static final Uri tableUri = Uri.withAppendedPath(contentUri, DatabaseTable.class.getName());

    public static DatabaseMigration createMigration(int version) {
        // IF NOT EXISTS keeps the step harmless on a database that already has the table; the
        // single statement is registered under the table's name and the given version.
        return new CreateTableMigration("album_download", version, Collections.singletonList(
                "CREATE TABLE IF NOT EXISTS album_download (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "album_id INTEGER,album_down_time INTEGER,avatar_num INTEGER DEFAULT 0);"));
    }
}
