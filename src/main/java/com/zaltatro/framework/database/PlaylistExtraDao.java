package com.zaltatro.framework.database;

import android.content.ContentResolver;
import android.net.Uri;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.database.upgrade.migration.DatabaseMigration;

import java.util.List;

/**
 * What a playlist keeps beside its row (table playlist_extra: one row a list, by its local id and
 * name, with its extra data); it goes with the list when the list is deleted. Values are bound.
 */
public class PlaylistExtraDao {
    public static final String TABLE = "playlist_extra";
    public static final Uri CONTENT_URI = ProviderAuthority.tableUri(TABLE);

    public static DatabaseMigration createMigration(int version) {
        return DatabaseMigration.of(TABLE, version,
                "CREATE TABLE IF NOT EXISTS playlist_extra (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "playlist_id INTEGER DEFAULT 0,name TEXT,extra TEXT);");
    }

    private static ContentResolver resolver() {
        return KGCommonApplication.getContext().getContentResolver();
    }

    /** Forgets the extras kept under that list name; how many rows went. */
    public static int deleteByName(String name) {
        try {
            return resolver().delete(CONTENT_URI, "name = ?", new String[]{name});
        } catch (Exception e) {
            KGLog.e(e);
            return 0;
        }
    }

    /** Forgets the extras of those lists (local ids); how many rows went. */
    public static int deleteByIds(List<Integer> playlistIds) {
        int deleted = 0;
        for (Integer id : playlistIds) {
            try {
                deleted += resolver().delete(CONTENT_URI, "playlist_id = ?", new String[]{String.valueOf(id)});
            } catch (Exception e) {
                KGLog.e(e);
            }
        }
        return deleted;
    }
}
