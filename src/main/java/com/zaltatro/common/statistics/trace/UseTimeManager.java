/*
 * A singleton that measures how long the app is used in the foreground, on the lock screen, while
 * playing on the lock screen, and while playing in the background. Start methods store
 * SystemClock.elapsedRealtime marks. The foreground mark lives in its own field and is mirrored to
 * EnvironmentHelper; the other marks live only in EnvironmentHelper. Report methods compute the
 * elapsed time from a positive mark. When enabled, they send a UseTimeRecord; in every case they
 * send a STATISTICS_20252 record, with fs 1 for foreground, 2 for lock screen and 3 for
 * background. They then clear the mark. A report with no earlier start sends nothing.
 */
package com.zaltatro.common.statistics.trace;

import android.os.SystemClock;

import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.common.statistics.dispatch.TraceDispatcher;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.statistics.event.UseTimeRecord;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/**
 * 客户端使用时长统计
 */
public class UseTimeManager {
    /**
     * Volatile, so the double-checked locking in getInstance never hands out a half-built object.
     */
    private static volatile UseTimeManager instance = null;
    //客户端启动后开始前台亮起计时的起点
    public volatile long foregroundStartTime = 0;
    /**
     * Working copies reloaded from EnvironmentHelper at each report. EnvironmentHelper holds the
     * marks that count.
     */
    private volatile long lockScreenStartTime = 0;
    private volatile long lockScreenPlayStartTime = 0;

    private volatile String blackScreenTag = "blackScreen";
    private volatile String blackScreenPlayTag = "blackScreenPlay";

    /**
     * Loaded once, while the singleton is created. Every timing method is an instance method, so
     * this is set before any of them runs.
     */
    private static boolean enabled = false;

    private UseTimeManager() {
    }

    public static UseTimeManager getInstance() {
        if (instance == null) {
            synchronized (UseTimeManager.class) {
                if (instance == null) {
                    instance = new UseTimeManager();

                    // Defaults to true when the config has no value. Debug builds then force it
                    // on.
                    enabled = ConfigManager.getInstance().getBoolean(AppConfigKeys.USE_TIME_SWITCH, true);
                    if (KGLog.isDebug()) {
                        KGLog.debug("UseTimeManager", "getInstance: pick" + enabled + " mid" + DisplayUtils.getMid(KGCommonApplication.getContext()));
                    }

                    if (KGLog.isDebug()) {
                        enabled = true;
                    }
                }
            }
        }

        return instance;
    }

    public synchronized void startForegroundTiming() {
        // A mark that is already positive is kept, so repeated starts keep the earliest start
        // time.
        if (foregroundStartTime <= 0 && enabled) {
            if (KGLog.isDebug()) {
                KGLog.debug("UseTimeManager", "开始记录前台亮屏使用时长");
            }

            foregroundStartTime = SystemClock.elapsedRealtime();
            EnvironmentHelper.setForegroundStartTime(SystemClock.elapsedRealtime());
        }
    }

    public synchronized void reportForegroundTiming() {
        // Example: started at elapsed time 10000 and reported at 70000, both records carry 60000
        // ms.
        if (foregroundStartTime > 0) {
            if (KGLog.isDebug()) {
                KGLog.debug("UseTimeManager", "上报前台亮屏使用时长" + (SystemClock.elapsedRealtime() - foregroundStartTime));
            }

            if (enabled)
                TraceDispatcher.send(new UseTimeRecord(KGCommonApplication.getContext(), 1, SystemClock.elapsedRealtime() - foregroundStartTime, 0));

            StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.STATISTICS_20252).addParam("fs", "1").addParam("duration", String.valueOf(SystemClock.elapsedRealtime() - foregroundStartTime)));

            // Clearing the mark stops a second report counting the same span again and lets the
            // next start take effect.
            foregroundStartTime = 0;
            EnvironmentHelper.setForegroundStartTime(0);
        }
    }

    /** The lock screen came up: its use, and its play while something plays, are timed from now. */
    public void onLockScreenResume() {
        startLockScreenTiming();
        startLockScreenPlayTiming();
    }

    /** The lock screen went away: its timed use is reported. */
    public void onLockScreenPause() {
        reportLockScreenTiming();
    }

    public synchronized void startLockScreenTiming() {
        if (enabled) {
            if (KGLog.isDebug()) {
                KGLog.debug("UseTimeManager", "开始记录锁屏使用时长");
            }
            EnvironmentHelper.setLockScreenStartTime(SystemClock.elapsedRealtime());
        }
    }

    public synchronized void startLockScreenPlayTiming() {
        // Play timing starts only when the lock-screen setting is on and EnvironmentHelper has a
        // positive play mark. Otherwise the play mark is left unchanged.
        if (PlayerConfig.getInstance().isLockScreenEnabled() && enabled) {
            if (EnvironmentHelper.getPlayTimingStartMark() <= 0) return;
            if (KGLog.isDebug()) {
                KGLog.debug("UseTimeManager", "开始记录锁屏播放使用时长");
            }
            EnvironmentHelper.setLockScreenPlayStartTime(SystemClock.elapsedRealtime());
        }
    }

    public synchronized void reportLockScreenTiming() {
        lockScreenStartTime = EnvironmentHelper.getLockScreenStartTime();
        lockScreenPlayStartTime = EnvironmentHelper.getLockScreenPlayStartTime();

        long diff = SystemClock.elapsedRealtime() - lockScreenStartTime;

        // Spans of an hour or more are dropped without a report, and their marks are not cleared.
        // For example, 30 minutes is reported, while 61 minutes leaves both marks in place.
        if (lockScreenStartTime > 0 && diff < 60 * 60 * 1000) {
            if (KGLog.isDebug()) {
                KGLog.debug("UseTimeManager", "上报锁屏使用时长" + (SystemClock.elapsedRealtime() - lockScreenStartTime));
            }

            // While playing, the record carries both the lock-screen time and the play time. The
            // play time is 0 when no play mark was set.
            if (EnvironmentHelper.isPlaying() || PlaybackServiceUtil.isKuqunPlaying()) {
                if (enabled) {
                    UseTimeRecord record = new UseTimeRecord(KGCommonApplication.getContext(), 6,
                            SystemClock.elapsedRealtime() - lockScreenStartTime,
                            lockScreenPlayStartTime == 0 ? 0 : SystemClock.elapsedRealtime() - lockScreenPlayStartTime);
                    TraceDispatcher.send(record);

                    if (KGLog.isDebug()) {
                        KGLog.debug("UseTimeManager", "上报锁屏播放使用时长" + (lockScreenPlayStartTime == 0 ? 0 : SystemClock.elapsedRealtime() - lockScreenPlayStartTime));
                    }
                }
                // The typed record's duration is the play time, not the lock-screen time.
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.STATISTICS_20252).addParam("fs", "2").addParam("duration", String.valueOf(lockScreenPlayStartTime == 0 ? 0 : SystemClock.elapsedRealtime() - lockScreenPlayStartTime)));
            } else {
                if (enabled) {
                    UseTimeRecord record = new UseTimeRecord(KGCommonApplication.getContext(), 6,
                            SystemClock.elapsedRealtime() - lockScreenStartTime, 0);
                    TraceDispatcher.send(record);
                    if (KGLog.isDebug()) {
                        KGLog.debug("UseTimeManager", "上报锁屏播放使用时长" + 0);
                    }
                }
                // When nothing is playing, the typed record's duration is 0 even though
                // lock-screen time was sent.
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.STATISTICS_20252).addParam("fs", "2").addParam("duration", "0"));
            }

            // Both marks are cleared only inside the under-an-hour branch.
            EnvironmentHelper.setLockScreenPlayStartTime(0);
            EnvironmentHelper.setLockScreenStartTime(0);
        }
    }

    /**
     * Reports only play time, with a lock-screen duration of 0. It requires enabled and a span
     * under an hour, and clears only the play mark, leaving the lock-screen mark for
     * reportLockScreenTiming.
     */
    public synchronized void reportLockScreenPlayTiming() {
        lockScreenPlayStartTime = EnvironmentHelper.getLockScreenPlayStartTime();
        long diff = SystemClock.elapsedRealtime() - lockScreenPlayStartTime;

        if (lockScreenPlayStartTime > 0 && diff < 60 * 60 * 1000 && enabled) {
            if (KGLog.isDebug()) {
                KGLog.debug("UseTimeManager", "上报锁屏播放使用时长222=" + (lockScreenPlayStartTime == 0 ? 0 : SystemClock.elapsedRealtime() - lockScreenPlayStartTime));
            }
            UseTimeRecord record = new UseTimeRecord(KGCommonApplication.getContext(), 6, 0,
                    lockScreenPlayStartTime == 0 ? 0 : SystemClock.elapsedRealtime() - lockScreenPlayStartTime);

            TraceDispatcher.send(record);
            EnvironmentHelper.setLockScreenPlayStartTime(0);
        }
    }

    public synchronized void startBackgroundTiming() {
        // Background timing starts only while playback is active and foreground timing is not
        // running.
        if (EnvironmentHelper.isPlaybackActive()) {
            if (foregroundStartTime <= 0 && enabled) {
                // 已有后台计时起点时不重新开始
                if (EnvironmentHelper.getBackgroundStartTime() > 0) return;
                if (KGLog.isDebug()) {
                    KGLog.debug("UseTimeManager", "开始记录后台所有播放时长");
                }
                EnvironmentHelper.setBackgroundStartTime(SystemClock.elapsedRealtime());
            }
        }
    }

    public synchronized void reportBackgroundTiming() {
        long bgPlayStartTime = EnvironmentHelper.getBackgroundStartTime();

        if (bgPlayStartTime > 0) {
            if (KGLog.isDebug()) {
                KGLog.debug("UseTimeManager", "上报后台所有播放时长" + (SystemClock.elapsedRealtime() - bgPlayStartTime));
            }
            long duration = SystemClock.elapsedRealtime() - bgPlayStartTime;
            // Spans of a day or more send nothing, but the mark is still cleared below.
            if (duration < 24 * 60 * 60 * 1000) {//1天
                if (enabled)
                    TraceDispatcher.send(new UseTimeRecord(KGCommonApplication.getContext(), 5, duration, 0));
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.STATISTICS_20252).addParam("fs", "3").addParam("duration", String.valueOf(duration)));
            }
        }
        // Cleared every time, even when there was no mark or the span was dropped.
        EnvironmentHelper.setBackgroundStartTime(0L);
    }
}
