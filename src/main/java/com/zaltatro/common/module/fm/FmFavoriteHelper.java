package com.zaltatro.common.module.fm;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.module.fm.model.RadioEntry;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.framework.database.RadioDao;

import java.util.HashSet;
import java.util.Set;

/**
 * The FM channels the user keeps as favourites: the rows of the radio table, with a cache of their
 * ids that the pages ask on every draw. Values are bound.
 */
public class FmFavoriteHelper {
    private static final Set<Long> FAVORITES = new HashSet<>();
    private static boolean loaded;

    private static ContentResolver resolver() {
        return KGCommonApplication.getContext().getContentResolver();
    }

    public static synchronized boolean isFavorite(long channelId) {
        if (!loaded) {
            syncFavorites();
        }
        return FAVORITES.contains(channelId);
    }

    /** Keeps (fav) or drops a channel; source names where it was done. */
    public static synchronized void setFavorite(RadioEntry channel, boolean fav, int source) {
        long id = channel.getChannelId();
        if (fav) {
            ContentValues values = new ContentValues();
            values.put("channel_id", id);
            values.put("radio_name", channel.getRadioName());
            values.put("title", channel.getTitle());
            values.put("image_url", channel.getImageUrl());
            values.put("song_name", channel.getSongName());
            values.put("artist_name", channel.getArtistName());
            resolver().insert(RadioDao.CONTENT_URI, values);
            FAVORITES.add(id);
        } else {
            resolver().delete(RadioDao.CONTENT_URI, "channel_id = ?", new String[]{String.valueOf(id)});
            FAVORITES.remove(id);
        }
    }

    /** Reads one channel's state again from the table. */
    public static synchronized boolean loadFavState(long channelId) {
        Cursor cursor = resolver().query(RadioDao.CONTENT_URI, new String[]{"channel_id"}, "channel_id = ?",
                new String[]{String.valueOf(channelId)}, null);
        boolean fav = cursor != null && cursor.getCount() > 0;
        if (cursor != null) {
            cursor.close();
        }
        if (fav) {
            FAVORITES.add(channelId);
        } else {
            FAVORITES.remove(channelId);
        }
        return fav;
    }

    /** Reads all the kept channels again from the table. */
    public static synchronized void syncFavorites() {
        FAVORITES.clear();
        Cursor cursor = resolver().query(RadioDao.CONTENT_URI, new String[]{"channel_id"}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                FAVORITES.add(cursor.getLong(0));
            }
            cursor.close();
        }
        loaded = true;
    }

    /** Reports a favourite click: where (page), which song and channel, and the result (1 kept, 2 dropped). */
    public static void trace(int page, long songId, long channelId, int position, int result) {
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.PLAYER_CLICK)
                .addParam("type", "fm_favorite").addParam("page", String.valueOf(page))
                .addParam("song_id", String.valueOf(songId)).addParam("channel_id", String.valueOf(channelId))
                .addParam("position", String.valueOf(position)).addParam("result", String.valueOf(result)));
    }
}
