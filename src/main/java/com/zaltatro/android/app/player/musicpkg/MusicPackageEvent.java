package com.zaltatro.android.app.player.musicpkg;

import com.zaltatro.framework.musicfees.MusicPackageAdInfo;

/**
 * Asks the main screen to show the offer of a music package (the ad that promotes it).
 */
public class MusicPackageEvent {
    private final MusicPackageAdInfo info;

    public MusicPackageEvent(MusicPackageAdInfo info) {
        this.info = info;
    }

    public MusicPackageAdInfo getInfo() {
        return info;
    }
}
