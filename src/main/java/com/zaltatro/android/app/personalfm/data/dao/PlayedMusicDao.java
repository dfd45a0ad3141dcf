package com.zaltatro.android.app.personalfm.data.dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltatro.common.app.KGCommonApplication;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * The songs a user played, with their play counts, kept per user id in one preferences file
 * (key: the song's key, value: its count).
 */
public class PlayedMusicDao {

    private final String table;

    public PlayedMusicDao(long userId) {
        this("personalfm_played", userId);
    }

    PlayedMusicDao(String name, long userId) {
        this.table = name + "_" + userId;
    }

    public Collection<MusicRecord> query() {
        List<MusicRecord> records = new ArrayList<>();
        Context context = KGCommonApplication.getContext();
        if (context == null) {
            return records;
        }
        SharedPreferences prefs = context.getSharedPreferences(table, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getValue() instanceof Integer) {
                try {
                    records.add(new MusicRecord(Long.parseLong(entry.getKey()), (Integer) entry.getValue()));
                } catch (NumberFormatException ignored) {
                    // not a song key
                }
            }
        }
        return records;
    }
}
