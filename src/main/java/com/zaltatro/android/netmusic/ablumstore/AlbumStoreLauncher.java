package com.zaltatro.android.netmusic.ablumstore;

import android.os.Bundle;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.UnavailablePageFragment;
import com.zaltatro.common.app.KGCommonApplication;

import java.io.File;

/**
 * The album store: preload makes its cache folder ready before the page is opened. The store's page
 * is not in this app: launching it tells the user so.
 */
public class AlbumStoreLauncher {

    public static void preload() {
        new File(KGCommonApplication.getContext().getCacheDir(), "album_store").mkdirs();
    }

    public static void launch(DelegateFragment fragment, Bundle args) {
        fragment.startFragment(UnavailablePageFragment.class, args);
    }
}
