package com.zaltatro.android.netmusic.search;

import java.util.ArrayList;
import java.util.List;

/** This run's search words (newest first); released when the main screen ends. */
public class SearchManager {

    private static final List<String> WORDS = new ArrayList<>();

    public static synchronized void add(String word) {
        WORDS.remove(word);
        WORDS.add(0, word);
    }

    public static synchronized void release() {
        WORDS.clear();
    }
}
