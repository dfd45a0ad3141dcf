package com.zaltatro.framework.musicfees;

import com.zaltatro.common.environment.EnvironmentHelper;

/** The fee settings the download pages read: the monthly download quota. */
public class MusicFeesConfigManager {
    private static final MusicFeesConfigManager INSTANCE = new MusicFeesConfigManager();

    public final int downloadLimit = EnvironmentHelper.getDownloadLimit();

    public static MusicFeesConfigManager getInstance() {
        return INSTANCE;
    }
}
