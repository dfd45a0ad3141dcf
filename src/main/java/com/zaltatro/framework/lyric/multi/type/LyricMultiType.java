package com.zaltatro.framework.lyric.multi.type;

/** Which lyric line a view shows: the original, its translation or its transliteration. */
public enum LyricMultiType {
    Origin, Translation, Transliteration
}
