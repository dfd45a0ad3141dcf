package com.zaltatro.android.lyric.language;

import java.util.List;

/**
 * Questions about the languages a loaded lyric holds (origin, translation, transliteration).
 */
public class LyricLanguageUtil {
    /** Whether the lyric's language list holds the given language; a missing list holds none. */
    public static <T> boolean contains(List<T> languages, T language) {
        return languages != null && languages.contains(language);
    }
}
