package com.zaltatro.android.app.lyrics_video.util;

/** Tells a lyric that holds no sung words (pure music: no lines, or only the lines that say so). */
public class LyricsUtils {

    public static boolean isPureMusic(String[][] words) {
        if (words == null) {
            return true;
        }
        for (String[] line : words) {
            if (line == null) {
                continue;
            }
            StringBuilder text = new StringBuilder();
            for (String word : line) {
                text.append(word);
            }
            String row = text.toString().trim();
            if (row.length() > 0 && !row.contains("纯音乐") && !row.contains("此歌曲为没有填词")) {
                return false;
            }
        }
        return true;
    }
}
