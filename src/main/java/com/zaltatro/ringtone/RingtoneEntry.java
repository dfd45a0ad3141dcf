package com.zaltatro.ringtone;

/** Where the ringtone entry was opened from, by its number, as the traces name it. */
public class RingtoneEntry {

    public static String getSourceName(int source) {
        switch (source) {
            case 1:
                return "列表";
            case 2:
                return "播放页";
            case 3:
                return "搜索";
            default:
                return "其他";
        }
    }
}
