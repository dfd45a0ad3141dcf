package com.zaltatro.framework.statistics.easytrace.task;

/**
 * A song trace's source: Scope says whether one song or the whole list was played; formatPath
 * writes a page path as the trace keeps it: no doubled "/", its "$%&" state marker kept (the
 * playback trace reads 主态 and 客态 from it).
 */
public class SourceTrace {

    public enum Scope {
        Single, ALl
    }

    public static String formatPath(String path) {
        if (path == null) {
            return "";
        }
        return path.replaceAll("/{2,}", "/");
    }
}
