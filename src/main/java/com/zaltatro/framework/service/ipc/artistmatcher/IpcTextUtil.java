package com.zaltatro.framework.service.ipc.artistmatcher;

import java.util.regex.Pattern;

/**
 * Splits the "Singer - Song" display names the app shows into singer and song. A name without the
 * separator has no known singer ("未知歌手").
 */
public class IpcTextUtil {

    private static final String UNKNOWN_SINGER = "未知歌手";
    private static Pattern separator;

    /** Readies the separator pattern ahead of the first split. */
    public static synchronized void prepare() {
        if (separator == null) {
            separator = Pattern.compile("\\s+-\\s+");
        }
    }

    /** {singer, song}. */
    public static String[] splitDisplayName(String displayName) {
        prepare();
        if (displayName == null) {
            return new String[] {UNKNOWN_SINGER, ""};
        }
        String[] parts = separator.split(displayName.trim(), 2);
        if (parts.length < 2) {
            return new String[] {UNKNOWN_SINGER, displayName.trim()};
        }
        return new String[] {parts[0].trim(), parts[1].trim()};
    }

    public static String[] splitName(String displayName) {
        return splitDisplayName(displayName);
    }

    public static String[] splitSongName(String displayName) {
        return splitDisplayName(displayName);
    }

    /** The two ends of a "from-to" text; a text without "-" is both ends. */
    public static String[] splitText(String text) {
        String value = text == null ? "" : text.trim();
        int dash = value.indexOf('-');
        if (dash < 0) {
            return new String[] {value, value};
        }
        return new String[] {value.substring(0, dash).trim(), value.substring(dash + 1).trim()};
    }
}
