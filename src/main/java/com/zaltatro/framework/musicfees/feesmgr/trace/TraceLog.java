package com.zaltatro.framework.musicfees.feesmgr.trace;

import com.zaltatro.framework.musicfees.feesmgr.timing.TimeRecorder;

/** Times a piece of work by its tag (the tag is the key), as TimeRecorder does. */
public class TraceLog {
    public static void begin(String tag) {
        TimeRecorder.begin(tag, tag);
    }

    public static long end(String tag, String point) {
        return TimeRecorder.end(tag, point);
    }
}
