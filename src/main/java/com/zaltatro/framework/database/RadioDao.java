package com.zaltatro.framework.database;

import android.content.ContentResolver;
import android.net.Uri;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.framework.database.upgrade.migration.DatabaseMigration;

/**
 * The radio channels table (radio): each FM channel the user keeps as a favourite (channel id,
 * name, the title, cover and song it played, as RadioEntry holds them; FmFavoriteHelper keeps
 * it). A new install starts from the default data, an empty list. Values are bound.
 */
public class RadioDao {
    public static final String TABLE = "radio";
    public static final Uri CONTENT_URI = ProviderAuthority.tableUri(TABLE);

    private static final RadioDao INSTANCE = new RadioDao();

    public static RadioDao getInstance() {
        return INSTANCE;
    }

    public static DatabaseMigration createMigration(int version) {
        return DatabaseMigration.of(TABLE, version,
                "CREATE TABLE IF NOT EXISTS radio (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "channel_id INTEGER UNIQUE,radio_name TEXT,title TEXT,image_url TEXT,song_name TEXT,"
                        + "artist_name TEXT);");
    }

    /** Sets the table back to its default data: the channels an earlier install kept are dropped. */
    public int initDefaultData() {
        ContentResolver resolver = KGCommonApplication.getContext().getContentResolver();
        return resolver.delete(CONTENT_URI, null, null);
    }
}
