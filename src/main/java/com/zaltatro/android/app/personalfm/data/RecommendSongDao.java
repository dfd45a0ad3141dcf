/*
 * Opens personal FM's recommend-song SQLite database through one helper made on first use, and
 * reads the rows whose last event came after a given time into SongRecords, newest first. A
 * missing application context yields an empty list. A failing query is logged and returns whatever
 * rows were read before it failed.
 */
package com.zaltatro.android.app.personalfm.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.KGLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads personal FM's recommend-song table (its own small database).
 */
public class RecommendSongDao {
    private static final String DB_NAME = "personalfm_recommend.db";

    private static SQLiteOpenHelper helper;

    /**
     * Synchronized so that two first calls on different threads cannot each build a helper.
     */
    private static synchronized SQLiteOpenHelper helper(Context context) {
        if (helper == null) {
            helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // Runs once, when the database file is first made. Since last_dateline
                    // defaults to 0, a row stored without it never matches a query for a time of 0
                    // or more.
                    db.execSQL("CREATE TABLE IF NOT EXISTS " + RecommendSongs.TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                            + RecommendSongs.HASH + " TEXT," + RecommendSongs.MIX_ID + " INTEGER DEFAULT 0,"
                            + RecommendSongs.DEGREES + " TEXT," + RecommendSongs.DATELINES + " TEXT," + RecommendSongs.STATES + " TEXT,"
                            + RecommendSongs.FRIEND_RECOMMEND_ID + " INTEGER DEFAULT 0," + RecommendSongs.LAST_DATELINE + " INTEGER DEFAULT 0)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper;
    }

    /** The songs with an event after that time (ms), the latest first. */
    public static List<RecommendSongs.SongRecord> getSongsSince(long time) {
        List<RecommendSongs.SongRecord> songs = new ArrayList<>();
        Context context = KGCommonApplication.getContext();
        if (context == null) {
            return songs;
        }
        Cursor c = null;
        try {
            // The comparison is strict: with time 1000, a row at 1000 is left out and one at 1001
            // comes back. The null columns argument selects every column.
            c = helper(context).getReadableDatabase().query(RecommendSongs.TABLE, null, RecommendSongs.LAST_DATELINE + " > ?",
                    new String[]{String.valueOf(time)}, null, null, RecommendSongs.LAST_DATELINE + " DESC");
            while (c.moveToNext()) {
                // A missing column throws into the catch, which keeps the rows read so far. Null
                // text columns become empty strings in SongRecord.
                songs.add(new RecommendSongs.SongRecord(c.getString(c.getColumnIndexOrThrow(RecommendSongs.HASH)),
                        c.getLong(c.getColumnIndexOrThrow(RecommendSongs.MIX_ID)),
                        c.getString(c.getColumnIndexOrThrow(RecommendSongs.DEGREES)),
                        c.getString(c.getColumnIndexOrThrow(RecommendSongs.DATELINES)),
                        c.getString(c.getColumnIndexOrThrow(RecommendSongs.STATES)),
                        c.getLong(c.getColumnIndexOrThrow(RecommendSongs.FRIEND_RECOMMEND_ID))));
            }
        } catch (Exception e) {
            KGLog.e(e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return songs;
    }
}
