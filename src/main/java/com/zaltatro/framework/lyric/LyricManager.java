package com.zaltatro.framework.lyric;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The lyric of the song in play and the views that show it. It reads a lyric text ("[mm:ss.xx]row"
 * rows, several time tags to a row allowed), hands the lyric to each view, and while refreshing
 * moves the views along a clock started at the play time it was last synced to. The player's
 * pages share getInstance(); a page with its own songs takes newInstance().
 */
public class LyricManager {
    private static final long REFRESH_INTERVAL_MS = 100;
    private static final Pattern TIME_TAG = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?\\]");
    private static LyricManager instance;

    private final List<FullScreenLyricView> views = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LyricData lyricData;
    private String lyricKey = "";
    private long syncedTime;
    private long syncedAt = SystemClock.elapsedRealtime();
    private boolean refreshing;
    /** Whether the lyric search of the song in play has ended with none; the next song's reset, or a lyric, clears it. */
    private boolean lyricMissing;
    private final Runnable refresher = new Runnable() {
        @Override
        public void run() {
            refresh();
            if (refreshing) {
                handler.postDelayed(this, REFRESH_INTERVAL_MS);
            }
        }
    };

    public static synchronized LyricManager getInstance() {
        if (instance == null) {
            instance = new LyricManager();
        }
        return instance;
    }

    public static LyricManager newInstance() {
        return new LyricManager();
    }

    /** Reads a lyric text; a text without timed rows gives an error. */
    public LyricResult loadLyric(String text) {
        LyricResult result = new LyricResult();
        // The lyric pages hand in the saved lyric file's path: its text is read.
        if (!TextUtils.isEmpty(text) && text.indexOf('\n') < 0 && new java.io.File(text).isFile()) {
            try {
                text = new String(java.nio.file.Files.readAllBytes(new java.io.File(text).toPath()), java.nio.charset.StandardCharsets.UTF_8);
            } catch (java.io.IOException e) {
                text = "";
            }
        }
        List<long[]> times = new ArrayList<>();
        List<String> rows = new ArrayList<>();
        for (String line : TextUtils.isEmpty(text) ? new String[0] : text.split("\r?\n")) {
            Matcher m = TIME_TAG.matcher(line);
            List<Long> begins = new ArrayList<>();
            int end = 0;
            while (m.find() && m.start() == end) {
                String fraction = m.group(3) == null ? "0" : m.group(3);
                long ms = Long.parseLong((fraction + "00").substring(0, 3));
                begins.add(Long.parseLong(m.group(1)) * 60000 + Long.parseLong(m.group(2)) * 1000 + ms);
                end = m.end();
            }
            for (Long begin : begins) {
                times.add(new long[]{begin});
                rows.add(line.substring(end).trim());
            }
        }
        if (rows.isEmpty()) {
            result.hasError = true;
            result.errorMessage = "no timed rows";
            result.errorCode = "2002";
            return result;
        }
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            order.add(i);
        }
        final List<long[]> sortTimes = times;
        java.util.Collections.sort(order, (a, b) -> Long.compare(sortTimes.get(a)[0], sortTimes.get(b)[0]));
        String[] lines = new String[rows.size()];
        String[][] words = new String[rows.size()][];
        long[] begins = new long[rows.size()];
        for (int i = 0; i < order.size(); i++) {
            lines[i] = rows.get(order.get(i));
            words[i] = lines[i].isEmpty() ? new String[0] : lines[i].split("\\s+");
            begins[i] = times.get(order.get(i))[0];
        }
        result.lyricData = new LyricData(lines, words, begins, LyricData.TYPE_LINE);
        return result;
    }

    public void setLyricData(LyricData data) {
        lyricData = data;
        lyricMissing = false;
        for (FullScreenLyricView view : views) {
            view.setLyricData(data);
            view.setPlayTime(currentTime());
        }
    }

    public LyricData getLyricData() {
        return lyricData;
    }

    /** The search found no lyric for the song in play: the pages that open from now on say so. */
    public void setLyricMissing() {
        lyricMissing = true;
    }

    public boolean isLyricMissing() {
        return lyricMissing;
    }

    public String getLyricKey() {
        return lyricKey;
    }

    /** The song the lyric belongs to; a new key drops the old lyric. */
    public void setLyricKey(String key) {
        if (!TextUtils.equals(key, lyricKey)) {
            lyricKey = key == null ? "" : key;
            setLyricData(null);
        }
    }

    public void addLyricView(FullScreenLyricView view) {
        if (view != null && !views.contains(view)) {
            views.add(view);
            view.setLyricData(lyricData);
            view.setPlayTime(currentTime());
        }
    }

    public void addView(FullScreenLyricView view) {
        addLyricView(view);
    }

    public void registerView(FullScreenLyricView view) {
        addLyricView(view);
    }

    public void bindView(FullScreenLyricView view) {
        addLyricView(view);
    }

    public void removeLyricView(FullScreenLyricView view) {
        views.remove(view);
    }

    public void unregisterView(FullScreenLyricView view) {
        removeLyricView(view);
    }

    /** Starts the clock at that play time (ms). */
    public void syncTime(long time) {
        syncedTime = time;
        syncedAt = SystemClock.elapsedRealtime();
    }

    public void updatePosition(long time) {
        syncTime(time);
        refresh();
    }

    /** Moves one view to that play time. */
    public void syncLyric(FullScreenLyricView view, long time) {
        syncTime(time);
        view.setPlayTime(time);
    }

    private long currentTime() {
        return syncedTime + (refreshing ? SystemClock.elapsedRealtime() - syncedAt : 0);
    }

    /** Moves every view to the clock's time. */
    public void refresh() {
        long time = currentTime();
        for (FullScreenLyricView view : views) {
            view.setPlayTime(time);
        }
    }

    public void refreshView(FullScreenLyricView view) {
        if (view != null) {
            view.setLyricData(lyricData);
            view.setPlayTime(currentTime());
        }
    }

    public void startRefresh() {
        if (!refreshing) {
            refreshing = true;
            syncedAt = SystemClock.elapsedRealtime();
            handler.post(refresher);
        }
    }

    public void stopRefresh() {
        syncedTime = currentTime();
        refreshing = false;
        handler.removeCallbacks(refresher);
    }

    /** Drops the lyric from the manager and its views. */
    public void resetLyric() {
        setLyricData(null);
    }

    /** Stops the clock at the start; the lyric stays, so that a seek's refresh shows its line. */
    public void reset() {
        stopRefresh();
        syncTime(0);
    }

    public void resetState() {
        reset();
    }

    /** Forgets the views. */
    public void clear() {
        views.clear();
    }

    public void release() {
        stopRefresh();
        lyricData = null;
    }
}
