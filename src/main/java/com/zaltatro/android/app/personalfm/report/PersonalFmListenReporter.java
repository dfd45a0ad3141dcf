package com.zaltatro.android.app.personalfm.report;

import com.zaltatro.common.statistics.trace.StatisticsReporter;

/** Reports a song listened to on the personal radio (its mode 1281 by default), in the background. */
public class PersonalFmListenReporter {

    public static void report(String hash, long playDuration, int mode, int guessYouLikeMark, String source, int songSource) {
        if (source == null || !source.contains("私人")) {
            return;
        }
        final String line = "personal_fm\thash=" + (hash == null ? "" : hash) + "\tduration=" + playDuration
                + "\tmode=" + mode + "\tmark=" + guessYouLikeMark + "\tsong_source=" + songSource;
        new Thread(() -> StatisticsReporter.postLine(line), "personal-fm").start();
    }
}
