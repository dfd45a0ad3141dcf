package com.zaltatro.framework.database;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.framework.avatar.entity.AlbumInfo;
import com.zaltatro.framework.database.upgrade.migration.DatabaseMigration;

/**
 * The albums of the songs played (album_info): each album's id, name and cover, with the song it
 * was found for (display name, mid, audio id), so that a song without an album id still finds its
 * album. Values are bound.
 */
public class AlbumDao {
    public static final String TABLE = "album_info";
    public static final Uri CONTENT_URI = ProviderAuthority.tableUri(TABLE);
    private static final String[] COLUMNS = {"album_id", "album_name", "cover_url"};

    public static DatabaseMigration createMigration(int version) {
        return DatabaseMigration.of(TABLE, version,
                "CREATE TABLE IF NOT EXISTS album_info (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "album_id INTEGER,album_name TEXT,cover_url TEXT,display_name TEXT,mid INTEGER DEFAULT 0,"
                        + "audio_id INTEGER DEFAULT 0);");
    }

    private static ContentResolver resolver() {
        return KGCommonApplication.getContext().getContentResolver();
    }

    private static AlbumInfo first(String selection, String[] args) {
        Cursor cursor = resolver().query(CONTENT_URI, COLUMNS, selection, args, "_id DESC");
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? new AlbumInfo(cursor.getLong(0), cursor.getString(1), cursor.getString(2)) : null;
        } finally {
            cursor.close();
        }
    }

    public static AlbumInfo getAlbumById(long albumId) {
        return first("album_id = ?", new String[]{String.valueOf(albumId)});
    }

    /** The album found for a song: by its audio id when it has one, else by its name and mid. */
    public static AlbumInfo getAlbumBySong(String displayName, long mid, long audioId) {
        if (audioId > 0) {
            AlbumInfo byAudio = first("audio_id = ?", new String[]{String.valueOf(audioId)});
            if (byAudio != null) {
                return byAudio;
            }
        }
        return first("display_name = ? AND mid = ?", new String[]{String.valueOf(displayName), String.valueOf(mid)});
    }
}
