package com.zaltatro.common.feepkg;

import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.framework.musicfees.MusicPackageAdInfo;
import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;

/** Shows the music package offer that the player announced: the package page opens. */
public class MusicPackageHelper {

    public static void show(MusicPackageAdInfo info, MusicFeesDelegate delegate) {
        if (info == null) {
            return;
        }
        NavigationUtils.startMusicPackagePage(null, 0, 0);
    }
}
