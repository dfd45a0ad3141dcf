/*
 * Both public methods hand the measures to send. They differ only in the trace ids they use, so a
 * full-screen download is counted under its own id, apart from a normal one.
 */
package com.zaltatro.framework.avatar.protocol;

import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

/** Reports singer picture downloads, for the normal and the full-screen picture modes. */
public class AvatarApmReporter {

    public static final EasyTraceIds AVATAR_LOAD = new EasyTraceIds(32851, "播放页", "统计", "avatar load");
    public static final EasyTraceIds AVATAR_LOAD_FULL = new EasyTraceIds(32852, "播放页", "统计", "avatar load full screen");

    private static final AvatarApmReporter INSTANCE = new AvatarApmReporter();

    public static AvatarApmReporter getInstance() {
        return INSTANCE;
    }

    public void report(AvatarDownloadApm.AvatarApm apm) {
        send(AVATAR_LOAD, apm);
    }

    public void reportFullScreen(AvatarDownloadApm.AvatarApm apm) {
        send(AVATAR_LOAD_FULL, apm);
    }

    /**
     * Success is written as "1" or "0", the cost in milliseconds as decimal text, and the song
     * hash as the third value.
     */
    private static void send(EasyTraceIds ids, AvatarDownloadApm.AvatarApm apm) {
        StatisticsReporter.report(new EasyTraceTask2(ids).setSvar1(apm.success ? "1" : "0").setSvar2(String.valueOf(apm.costMs)).setAbsSvar3(apm.hash));
    }
}
