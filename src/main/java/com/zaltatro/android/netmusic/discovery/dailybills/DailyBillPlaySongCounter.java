package com.zaltatro.android.netmusic.discovery.dailybills;

import com.zaltatro.android.common.entity.KGSong;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

/**
 * Counts the daily recommendation's songs heard today (each hash once), and reports a play of the
 * list when asked to.
 */
public class DailyBillPlaySongCounter {

    private static final DailyBillPlaySongCounter INSTANCE = new DailyBillPlaySongCounter();

    private final Set<String> heard = new HashSet<>();
    /** The hashes of the day's list; while it is known only its songs count. */
    private final Set<String> listSongs = new HashSet<>();
    /** The list's own record of heard songs, kept with it when it is saved. */
    private List<String> played;
    private long day = today();

    public static DailyBillPlaySongCounter getInstance() {
        return INSTANCE;
    }

    private static long today() {
        long now = System.currentTimeMillis();
        return (now + TimeZone.getDefault().getOffset(now)) / (24L * 3600 * 1000);
    }

    public synchronized void count(String hash) {
        if (day != today()) {
            heard.clear();
            day = today();
        }
        if (hash != null && heard.add(hash) && played != null) {
            played.add(hash);
        }
    }

    public synchronized int getCount() {
        if (listSongs.isEmpty()) {
            return heard.size();
        }
        int count = 0;
        for (String hash : heard) {
            if (listSongs.contains(hash)) {
                count++;
            }
        }
        return count;
    }

    /** Binds the count to a day's list: the songs it has already heard count as heard. */
    public synchronized void changeData(String dateKey, List<KGSong> songs, List<String> played, long userId) {
        heard.clear();
        listSongs.clear();
        day = today();
        this.played = played;
        if (played != null) {
            heard.addAll(played);
        }
        addData(songs, 0, userId);
    }

    /** Songs that joined the day's list (a claimed VIP section too). */
    public synchronized void addData(List<KGSong> songs, int from, long userId) {
        for (int i = Math.max(from, 0); songs != null && i < songs.size(); i++) {
            if (songs.get(i) != null && songs.get(i).getHashValue() != null) {
                listSongs.add(songs.get(i).getHashValue());
            }
        }
    }

    public void report(boolean needReport, int specialId, String globalId, long playDuration, String reportInfo) {
        if (!needReport) {
            return;
        }
        com.zaltatro.common.statistics.trace.StatisticsReporter.report(
                new com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2(DAILY_PLAY)
                        .setSvar1(String.valueOf(specialId)).setSvar2(globalId).setAbsSvar3(playDuration + "," + getCount() + "," + reportInfo));
    }

    public static final com.zaltatro.framework.statistics.easytrace.EasyTraceIds DAILY_PLAY =
            new com.zaltatro.framework.statistics.easytrace.EasyTraceIds(32831, "每日推荐", "统计", "daily bill play");
}
