package com.zaltatro.framework.statistics.easytrace.task;

/** The names that the search traces give the search page's result tabs (by the tab's kind). */
public class EasyTraceUtil {

    public static String getTabName(int tabType) {
        switch (tabType) {
            case 0:
                return "单曲";
            case 1:
                return "MV";
            case 2:
                return "视频";
            case 3:
                return "歌单";
            case 4:
                return "唱单";
            case 5:
                return "频道";
            case 9:
                return "歌词";
            default:
                return "";
        }
    }
}
