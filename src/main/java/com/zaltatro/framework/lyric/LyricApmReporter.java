/*
 * Sends lyric timing events to the statistics reporter: reportLoad and reportNotPrepared each pick
 * one of two trace ids and hand the download measures to send, which fills one trace task.
 * isEnabled reads a config switch that defaults to on; the report methods do not consult it
 * themselves.
 */
package com.zaltatro.framework.lyric;

import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

/** Reports lyric loads (and lyrics not ready in time), when the config turns the report on. */
public class LyricApmReporter {

    public static final EasyTraceIds LYRIC_LOAD = new EasyTraceIds(32853, "歌词", "统计", "lyric load");
    public static final EasyTraceIds LYRIC_NOT_PREPARED = new EasyTraceIds(32854, "歌词", "统计", "lyric not prepared");

    private static final LyricApmReporter INSTANCE = new LyricApmReporter();

    public static LyricApmReporter getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return ConfigManager.getInstance().getBoolean(new ConfigKey("apm.lyric_report"), true);
    }

    public void reportLoad(LyricDownloaderApm.LyricApm apm, boolean lyricSwitchOn) {
        send(LYRIC_LOAD, apm, lyricSwitchOn);
    }

    public void reportNotPrepared(LyricDownloaderApm.LyricApm apm, boolean lyricSwitchOn) {
        send(LYRIC_NOT_PREPARED, apm, lyricSwitchOn);
    }

    private static void send(EasyTraceIds ids, LyricDownloaderApm.LyricApm apm, boolean lyricSwitchOn) {
        // svar1 is 1 or 0 for success, svar2 the cost in milliseconds, and svar3 the hash and
        // switch joined by a comma, e.g. "abc,1".
        StatisticsReporter.report(new EasyTraceTask2(ids).setSvar1(apm.success ? "1" : "0").setSvar2(String.valueOf(apm.costMs))
                .setAbsSvar3(apm.hash + "," + (lyricSwitchOn ? 1 : 0)));
    }
}
