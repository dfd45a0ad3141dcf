package com.zaltatro.android.netmusic.bills.singer.main.manager;

/** The singer list's loaded pages; released when the main screen ends. */
public class SingerMainManager {

    private static int loadedPages;

    public static void onPageLoaded() {
        loadedPages++;
    }

    public static void release() {
        loadedPages = 0;
    }
}
