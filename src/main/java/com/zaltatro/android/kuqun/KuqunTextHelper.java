package com.zaltatro.android.kuqun;

/** Texts of the group chat feature as the pages show them: trimmed, never null. */
public class KuqunTextHelper {

    public static String formatText(String text) {
        return text == null ? "" : text.trim();
    }
}
