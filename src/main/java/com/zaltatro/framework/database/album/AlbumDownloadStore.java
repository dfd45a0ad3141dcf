/*
 * Records, per album id, when the album was last downloaded and an avatar count, in a content
 * provider table reached through the content resolver. getAlbumDownloadInfo reads the first
 * matching row, and updateAlbumDownTime relies on that read to choose between updating the stored
 * time and inserting a new row. clearAlbumDownloadInfo empties the table. Resolver failures are
 * logged and become default results instead of exceptions.
 */
package com.zaltatro.framework.database.album;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Pair;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.CloseUtils;
import com.zaltatro.common.utils.KGLog;
import com.tencent.qmethod.pandoraex.monitor.ContactsMonitor;

public final class AlbumDownloadStore {
    /**
     * Deletes every row, since no selection is given. Returns true when the delete completes, and
     * false, after logging, when the delete throws.
     */
    public static boolean clearAlbumDownloadInfo() {
        try {
            KGCommonApplication.getContext().getContentResolver()
                    .delete(AlbumDownloadTable.tableUri,
                            null, null);
        } catch (Exception exception) {
            KGLog.e(exception);
            return false;
        }
        return true;
    }

    /**
     * Yields (down time, avatar count) from the album's lowest-_id row, or (0, 0) when the id is
     * not positive, no row matches or the query throws.
     */
    public static Pair<Long, Integer> getAlbumDownloadInfo(int albumId) {
        if (albumId <= 0) {
            return new Pair<>(Long.valueOf(0L), Integer.valueOf(0));
        }
        Cursor cursor = null;
        try {
            cursor = ContactsMonitor.query(KGCommonApplication.getContext().getContentResolver(),
                            AlbumDownloadTable.tableUri,
                            new String[]{"album_id", "album_down_time", "avatar_num"}, "album_id =?",
                            new String[]{String.valueOf(albumId)},
                            "_id");
            // An empty cursor makes moveToFirst return false, so a missing row gives the same zero
            // pair as an invalid id.
            if ((cursor == null) || (!cursor.moveToFirst()) || (cursor.isAfterLast())) {
                return new Pair<>(Long.valueOf(0L), Integer.valueOf(0));
            }
            long downTime = cursor.getLong(cursor.getColumnIndexOrThrow("album_down_time"));
            int avatarNum = cursor.getInt(cursor.getColumnIndexOrThrow("avatar_num"));
            return new Pair<>(Long.valueOf(downTime), Integer.valueOf(avatarNum));
        } catch (Exception exception) {
            KGLog.e(exception);
        } finally {
            CloseUtils.closeQuietly(cursor);
        }
        // Reached only after an exception was caught and logged in the try.
        return new Pair<>(Long.valueOf(0L), Integer.valueOf(0));
    }

    public static boolean updateAlbumDownTime(int albumId, int paramInt2) {
        if (albumId <= 0) {
            return false;
        }
        try {
            // A stored time above 0 is taken to mean the row exists, so only its time changes; a
            // stored time of 0 or a failed lookup reads as absent and leads to an insert.
            if (getAlbumDownloadInfo(albumId).first > 0) {
                ContentValues values = new ContentValues(1);
                values.put("album_down_time", Long.valueOf(System.currentTimeMillis()));
                KGCommonApplication.getContext().getContentResolver()
                        .update(AlbumDownloadTable.tableUri,
                                values,
                                "album_id = ?",
                                new String[]{String.valueOf(albumId)});
                // True once the update call returns, whatever number of rows it changed.
                return true;
            }
            // New rows carry just the id and the time; avatar_num is not written here.
            ContentValues values = new ContentValues(2);
            values.put("album_id", Integer.valueOf(albumId));
            values.put("album_down_time",
                    Long.valueOf(System.currentTimeMillis()));
            KGCommonApplication.getContext().getContentResolver()
                    .insert(AlbumDownloadTable.tableUri, values);
            return true;
        } catch (Exception exception) {
            KGLog.e(exception);
        }
        return false;
    }
}
