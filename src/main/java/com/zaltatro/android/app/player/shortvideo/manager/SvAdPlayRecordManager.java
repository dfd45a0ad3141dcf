package com.zaltatro.android.app.player.shortvideo.manager;

import org.json.JSONArray;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The short video slices whose videos (ads among them) were shown: the slice list request sends
 * them back as "showlist", and the daily ad allowance counts them. The records start again each
 * day and when the short video data is reset.
 */
public class SvAdPlayRecordManager {
    /** Slices shown in one day after which only ads with a fixed start may still be placed. */
    static final int DAILY_AD_LIMIT = 3;

    private static final SvAdPlayRecordManager INSTANCE = new SvAdPlayRecordManager();

    private final List<String> shownSliceIds = new ArrayList<>();
    private String day = today();

    public static SvAdPlayRecordManager getInstance() {
        return INSTANCE;
    }

    public synchronized void record(String sliceId) {
        startNewDayIfNeeded();
        shownSliceIds.add(sliceId);
    }

    public synchronized void clear() {
        shownSliceIds.clear();
    }

    public synchronized JSONArray getShowList() {
        startNewDayIfNeeded();
        JSONArray list = new JSONArray();
        for (String id : shownSliceIds) {
            list.put(id);
        }
        return list;
    }

    public synchronized boolean canShowAdToday() {
        startNewDayIfNeeded();
        return shownSliceIds.size() < DAILY_AD_LIMIT;
    }

    private void startNewDayIfNeeded() {
        String now = today();
        if (!now.equals(day)) {
            day = now;
            shownSliceIds.clear();
        }
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
