package com.zaltatro.framework.scan;

/** Tidies a display name read from a file: "singer-song" becomes "singer - song", spaces trimmed. */
public class ScanNameUtils {

    public static String formatName(String displayName) {
        if (displayName == null) {
            return "";
        }
        String name = displayName.trim();
        int dash = name.indexOf('-');
        if (dash > 0 && !name.contains(" - ")) {
            name = name.substring(0, dash).trim() + " - " + name.substring(dash + 1).trim();
        }
        return name;
    }
}
