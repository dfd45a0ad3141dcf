/*
 * Reads every album row that has a non-empty cover URL through the app's content resolver and
 * returns the covers keyed by album id; a null cursor yields an empty map.
 */
package com.zaltatro.framework.database;

import android.database.Cursor;

import com.zaltatro.android.common.entity.AlbumCover;
import com.zaltatro.common.app.KGCommonApplication;

import java.util.HashMap;
import java.util.Map;

/** The album covers stored in the album table (album_info), by album id. */
public class AlbumCoverDao {

    public static Map<Long, AlbumCover> getAll() {
        Map<Long, AlbumCover> covers = new HashMap<>();
        Cursor cursor = KGCommonApplication.getContext().getContentResolver().query(AlbumDao.CONTENT_URI,
                new String[]{"album_id", "cover_url"}, "cover_url IS NOT NULL AND cover_url != ''", null, null);
        if (cursor == null) {
            return covers;
        }
        try {
            while (cursor.moveToNext()) {
                // When one album id sits in more than one row, the row the cursor yields last
                // wins.
                covers.put(cursor.getLong(0), new AlbumCover(cursor.getLong(0), cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
        return covers;
    }
}
