package com.zaltatro.android.ugc.upload;

/**
 * Whether a text the user typed (a name, a search word) holds emoji, which the services refuse: pictographs and
 * symbols outside the basic plane, the misc symbols and dingbats, variation selectors and keycaps.
 */
public class EmojiChecker {

    public static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (isEmoji(cp)) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }

    private static boolean isEmoji(int cp) {
        return cp >= 0x1F000 && cp <= 0x1FAFF
                || cp >= 0x2600 && cp <= 0x27BF
                || cp >= 0x2300 && cp <= 0x23FF
                || cp >= 0x2B00 && cp <= 0x2BFF
                || cp >= 0xFE00 && cp <= 0xFE0F
                || cp == 0x20E3 || cp == 0x200D;
    }
}
