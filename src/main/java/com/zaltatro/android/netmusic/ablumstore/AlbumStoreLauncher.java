package com.zaltatro.android.netmusic.ablumstore;

import com.zaltatro.common.app.KGCommonApplication;

import java.io.File;

/** The album store: preload makes its cache folder ready before the page is opened. */
public class AlbumStoreLauncher {

    public static void preload() {
        new File(KGCommonApplication.getContext().getCacheDir(), "album_store").mkdirs();
    }
}
