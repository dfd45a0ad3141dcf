package com.zaltatro.ktv.statistics.click;

import com.zaltatro.ktv.utils.click.FastClickChecker;

/** The statistics code's name for the karaoke click throttle. */
public class FastClickUtil {
    public static boolean isFastClick(int interval) {
        return FastClickChecker.isFastClick(interval);
    }
}
